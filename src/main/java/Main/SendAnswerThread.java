/*
 * On a background thread, posts the owner screen's tag id, sequence and first name text, joined
 * with "[" separators.
 */
package Main;

import unnamed.ServerClient;

final class SendAnswerThread extends Thread {
	private final SubmitListener listener;
	
	SendAnswerThread(final SubmitListener listener){
		this.listener=listener;
	}
	
	 public final void run() {
		System.gc();
		ServerClient.postAndDispatch(SubmitListener.getOwner(listener).nextTagId+"[4["+SubmitListener.getOwner(listener).sequence+"["+SubmitListener.getOwner(listener).nameField.getText());
     }
}
