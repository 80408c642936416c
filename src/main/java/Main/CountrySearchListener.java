/*
 * Links the owner's country list focusability to the hidden search field. Focus makes the list
 * focusable; losing focus clears and repaints the typed text and makes the list unfocusable.
 */
package Main;

import unnamed.Component;
import unnamed.FocusListener;

final class CountrySearchListener implements FocusListener{
	private final CountryList list;
	CountrySearchListener(final CountryList list){
		this.list=list;
	}
        @Override
	public final void focusGained(final Component component){
		CountryList.getOwner(list).countryList.setFocusable(true);
		
	}
        @Override
	public final void focusLost(final Component component){
		 CountryList.getSearchField(list).setText("");
		 CountryList.getSearchField(list).repaint();
		 CountryList.getOwner(list).countryList.setFocusable(false);
	}
}
