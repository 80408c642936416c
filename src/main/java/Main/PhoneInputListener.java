package Main;

import unnamed.TableListener;

/**
 * Keeps the activate command in step with the phone input length as the text changes.
 */
final class PhoneInputListener implements TableListener
{
        private final PhoneVerifyScreen owner;

	PhoneInputListener(final PhoneVerifyScreen owner)
	{
            this.owner = owner;
	}
            @Override
	public final void dataChanged(final int type, final int index)
	{
            // the command is enabled only for numbers longer than six characters
            if(owner.phoneInput.getText().length()>6)owner.enableCommand(owner.activateCommand);
            else owner.disableCommand(owner.activateCommand);
	}
}
