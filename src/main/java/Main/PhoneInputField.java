package Main;

import unnamed.BackCommand;
import unnamed.Engine;
import unnamed.Form2;
import unnamed.TextField;

/**
 * Phone input that turns certain letter key codes into digits, but only when the engine is not in
 * soft-key mode.
 */
final class PhoneInputField extends TextField{
	private final PhoneVerifyScreen t;
	PhoneInputField(final PhoneVerifyScreen t){
		this.t=t;
	}
	protected final BackCommand selectCommand(final BackCommand first, final BackCommand second){
		// Refreshes the form after the base class chooses, so the new command set is drawn.
		final BackCommand selected=super.selectCommand(first, second);
		final Form2 form;
		(form = this.getForm()).refresh();
		return selected;
	}
	public final void keyPressed(final int i1){
		if(!Engine.getInstance().isSoftKeyMode()){
			final int keyType=Engine.getInstance().getKeyType(i1);
			// Read first so that any append extends the current text.
			t.phone=t.phoneInput.getText();
			// letter keys are mapped to the digits of the phone keypad
			if(keyType==0){
				switch(i1){
				// For example, code 98 appends 8 and code 109 appends 0.
				case 98:
					t.phone=t.phone+String.valueOf('8');
					t.phoneInput.setText(t.phone);
					break;
				case 102:
					t.phone=t.phone+String.valueOf('4');
					t.phoneInput.setText(t.phone);
					break;
				case 103:
					t.phone=t.phone+String.valueOf('5');
					t.phoneInput.setText(t.phone);
					break;
				case 104:
					t.phone=t.phone+String.valueOf('6');
					t.phoneInput.setText(t.phone);
					break;
				case 109:
					t.phone=t.phone+String.valueOf('0');
					t.phoneInput.setText(t.phone);
					break;
				case 110:
					t.phone=t.phone+String.valueOf('9');
					t.phoneInput.setText(t.phone);
					break;
				case 114:
					t.phone=t.phone+String.valueOf('1');
					t.phoneInput.setText(t.phone);
					break;
				case 116:
					t.phone=t.phone+String.valueOf('2');
					t.phoneInput.setText(t.phone);
					break;
				case 118:
					t.phone=t.phone+String.valueOf('7');
					t.phoneInput.setText(t.phone);
					break;
				case 121:
					t.phone=t.phone+String.valueOf('3');
					t.phoneInput.setText(t.phone);
					break;
				// Other keys of type 0 add nothing here.
				default:
					break;
				}
			}
			// Read again after any append. The caret then moves to the end so the next input
			// follows the last digit.
			t.phone=t.phoneInput.getText();
			t.phoneInput.setCaretPosition(t.phone.length());
		}
	}
}
