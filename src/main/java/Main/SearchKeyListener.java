package Main;

import unnamed.Component;
import unnamed.FocusListener;

/**
 * The country list is focusable only while the search field has focus. Losing focus also clears
 * the typed text.
 */
final class SearchKeyListener implements FocusListener{
	private final SearchList t;
	SearchKeyListener(final SearchList t){
		this.t=t;
	}
        @Override
	public final void focusGained(final Component component){
		SearchList.getOwner(t).countryList.setFocusable(true);
		
	}
        @Override
	public final void focusLost(final Component component){
		 SearchList.getSearchField(t).setText("");
		 SearchList.getSearchField(t).repaint();
		 SearchList.getOwner(t).countryList.setFocusable(false);
	}
}
