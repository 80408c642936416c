/*
 * Starts a submit for a fortune screen. Mode 2 needs both names and sends a match request after
 * swapping the button; any other mode needs a non-blank first name and starts the button animation
 * and the answer request together.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class SubmitListener implements CommandListener2{
	private final FortuneScreen screen;
	private final int type;
	SubmitListener(final FortuneScreen screen, final int type){
		this.screen=screen;
		this.type=type;
	}
	public final void actionPerformed(final Event event){
		if(type==2){
			if(screen.nameField.getText().trim().equals("") || 
					screen.nameField2.getText().trim().equals("")){
			}else{
				new SendMatchThread(this).start();
				screen.replace(screen.actionButton,screen.actionButton,null);
			}	
		}else{
			if(!screen.nameField.getText().trim().equals("")){
				new ProgressAnimThread(this).start();
			}
			if(!screen.nameField.getText().trim().equals("")){
				 new SendAnswerThread(this).start();
			}
		}
	}
	/**
	 * Static accessor that the worker threads use to reach the screen's fields.
	 */
	static FortuneScreen getOwner(final SubmitListener listener){
		return listener.screen;
	}
	
}
