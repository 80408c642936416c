package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class CountrySelectListener implements CommandListener2{
	private final PhoneVerifyScreen t;
	CountrySelectListener(final PhoneVerifyScreen t){
		this.t=t;
	}
	public final void actionPerformed(final Event event){
            // Shows the dial code for the selected row. dialCodes must follow the same order as
            // countryList.
            String dial = (String) t.dialCodes.elementAt(t.countryList.getSelectedIndex());
            t.phoneRow.setText(dial);
	}
}
