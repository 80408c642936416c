package Main;

import unnamed.Component;
import unnamed.FocusListener;

final class CountryFocusListener implements FocusListener{
	private final PhoneVerifyScreen t;
	CountryFocusListener(final PhoneVerifyScreen t){
		this.t=t;
	}
	/**
	 * Numbers under seven characters disable the command on focus, the same threshold PhoneInputListener
	 * uses.
	 */
	public final void focusGained(final Component component){
            if(t.phoneInput.getText().length() < 7)
                t.disableCommand(t.activateCommand);
	}
        @Override
	public final void focusLost(final Component component){
            // Losing focus shows the selected country's dial code and empties the typed number.
            String dial = (String) t.dialCodes.elementAt(t.countryList.getSelectedIndex());
            t.phoneRow.setText(dial);
            t.phoneInput.clear();
	}
}
