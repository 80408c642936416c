package Main;

import unnamed.Component;
import unnamed.FocusListener;

/**
 * The country list is focusable only while the search field has focus. Losing focus also clears
 * the typed text.
 */
final class CountrySearchListener implements FocusListener{
	private final CountryList t;
	CountrySearchListener(final CountryList t){
		this.t=t;
	}
        @Override
	public final void focusGained(final Component component){
		CountryList.getOwner(t).countryList.setFocusable(true);
		
	}
        @Override
	public final void focusLost(final Component component){
		 CountryList.getSearchField(t).setText("");
		 CountryList.getSearchField(t).repaint();
		 CountryList.getOwner(t).countryList.setFocusable(false);
	}
}
