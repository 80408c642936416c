/*
 * A phone number field that, on devices without a third soft button, turns certain key codes into
 * keypad digits. It keeps the owner screen's phone string and the caret in step with the field
 * text.
 */
package Main;

import unnamed.BackCommand;
import unnamed.Engine;
import unnamed.TextField;

final class PhoneInputField extends TextField{
	private final PhoneVerifyScreen screen;
	PhoneInputField(final PhoneVerifyScreen screen){
		this.screen=screen;
	}
	/**
	 * Refreshes the containing form after the superclass chooses between the two commands, then
	 * returns that choice unchanged.
	 */
	protected final BackCommand selectCommand(final BackCommand first, final BackCommand second){
		final BackCommand selected=super.selectCommand(first, second);
		getForm().refresh();
		return selected;
	}
	public final void keyPressed(final int keyCode){
		// On devices with a third soft button, this override does nothing.
		if(!Engine.getInstance().hasThirdSoftButton()){
			final int keyType=Engine.getInstance().getKeyType(keyCode);
			screen.phone=screen.phoneInput.getText();
			// letter keys are mapped to the digits of the phone keypad
			if(keyType==0){
				// Each listed code appends one digit. For example, code 98 appends '8' and 109
				// appends '0'; unlisted codes append nothing.
				switch(keyCode){
				case 98:
					screen.phone=screen.phone+String.valueOf('8');
					screen.phoneInput.setText(screen.phone);
					break;
				case 102:
					screen.phone=screen.phone+String.valueOf('4');
					screen.phoneInput.setText(screen.phone);
					break;
				case 103:
					screen.phone=screen.phone+String.valueOf('5');
					screen.phoneInput.setText(screen.phone);
					break;
				case 104:
					screen.phone=screen.phone+String.valueOf('6');
					screen.phoneInput.setText(screen.phone);
					break;
				case 109:
					screen.phone=screen.phone+String.valueOf('0');
					screen.phoneInput.setText(screen.phone);
					break;
				case 110:
					screen.phone=screen.phone+String.valueOf('9');
					screen.phoneInput.setText(screen.phone);
					break;
				case 114:
					screen.phone=screen.phone+String.valueOf('1');
					screen.phoneInput.setText(screen.phone);
					break;
				case 116:
					screen.phone=screen.phone+String.valueOf('2');
					screen.phoneInput.setText(screen.phone);
					break;
				case 118:
					screen.phone=screen.phone+String.valueOf('7');
					screen.phoneInput.setText(screen.phone);
					break;
				case 121:
					screen.phone=screen.phone+String.valueOf('3');
					screen.phoneInput.setText(screen.phone);
					break;
				default:
					break;
				}
			}
			// Rereading the field keeps phone equal to the field text even when no digit was
			// added. The caret then moves to the end.
			screen.phone=screen.phoneInput.getText();
			screen.phoneInput.setCaretPosition(screen.phone.length());
		}
	}
}
