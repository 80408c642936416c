/*
 * On a list action, shows the dial code stored at the selected index of the screen's dialCodes
 * vector, which runs parallel to the country list.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class CountrySelectListener implements CommandListener2{
	private final PhoneVerifyScreen screen;
	CountrySelectListener(final PhoneVerifyScreen screen){
		this.screen=screen;
	}
	public final void actionPerformed(final Event event){
            String dial = (String) screen.dialCodes.elementAt(screen.countryList.getSelectedIndex());
            screen.dialCodeLabel.setText(dial);
	}
}
