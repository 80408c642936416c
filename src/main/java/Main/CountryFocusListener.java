/*
 * Keeps the phone verification screen in step with focus on its country list. When focus leaves
 * the list, the chosen country's dial code is shown and the typed number is cleared, so the number
 * is always entered for the shown code.
 */
package Main;

import unnamed.Component;
import unnamed.FocusListener;

final class CountryFocusListener implements FocusListener{
	private final PhoneVerifyScreen screen;
	CountryFocusListener(final PhoneVerifyScreen screen){
		this.screen=screen;
	}
	/**
	 * Numbers under seven characters disable the command on focus, the same threshold PhoneInputListener
	 * uses.
	 */
	public final void focusGained(final Component component){
            if(screen.phoneInput.getText().length() < 7)
                screen.disableCommand(screen.activateCommand);
	}
        @Override
	public final void focusLost(final Component component){
            // dialCodes is indexed in parallel with countryList, so the selected index picks that
            // country's code.
            String dial = (String) screen.dialCodes.elementAt(screen.countryList.getSelectedIndex());
            screen.dialCodeLabel.setText(dial);
            screen.phoneInput.clear();
	}
}
