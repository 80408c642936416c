package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class CalculateListener implements CommandListener2{

	private final FortuneScreen screen;
	private final int single;

	CalculateListener(final FortuneScreen screen, final int single){
		this.screen=screen;
		this.single=single;
	}

	public final void actionPerformed(final Event event){
		// Mode 2 needs both fields non-blank and mode 3 only the first; other modes do nothing.
		// The loader stays up while the share thread runs.
		if(single==2){
			if(screen.nameField.getText().trim().equals("") || 
					screen.nameField2.getText().trim().equals("")){}else{
				final CalculateMatchThread shareThread=new CalculateMatchThread(this);
                            shareThread.start();
				App.loader.show();
			}	
		}
		else if(single==3){
			if(screen.nameField.getText().trim().equals("")){}else{
				final CalculateAnswerThread shareThread=new CalculateAnswerThread(this);
                            shareThread.start();
				App.loader.show();
			}
		}
	}

	static FortuneScreen getOwner(final CalculateListener actionlistener){
		return actionlistener.screen;
	}
}
