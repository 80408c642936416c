package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class CalculateListener implements CommandListener2{

	private final FortuneScreen screen;
	private final int type;

	CalculateListener(final FortuneScreen screen, final int type){
		this.screen=screen;
		this.type=type;
	}

	public final void actionPerformed(final Event event){
		// Mode 2 needs both fields non-blank and mode 3 only the first; other modes do nothing.
		// The loader stays up while the request thread runs.
		if(type==2){
			if(screen.nameField.getText().trim().equals("") || 
					screen.nameField2.getText().trim().equals("")){}else{
				new CalculateMatchThread(this).start();
				App.loader.show();
			}	
		}
		else if(type==3){
			if(screen.nameField.getText().trim().equals("")){}else{
				new CalculateAnswerThread(this).start();
				App.loader.show();
			}
		}
	}

	static FortuneScreen getOwner(final CalculateListener listener){
		return listener.screen;
	}
}
