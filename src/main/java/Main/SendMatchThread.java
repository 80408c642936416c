/*
 * On a background thread, posts the owner screen's tag id, sequence, first name and second name,
 * joined with "[" separators.
 */
package Main;

import unnamed.ServerClient;

final class SendMatchThread extends Thread{
	private final SubmitListener listener;
	SendMatchThread(final SubmitListener listener){
		this.listener=listener;
	}
	public final void run(){
		System.gc();
		ServerClient.postAndDispatch(SubmitListener.getOwner(listener).nextTagId+"[4["+SubmitListener.getOwner(listener).sequence+"["+SubmitListener.getOwner(listener).nameField.getText()+"["+SubmitListener.getOwner(listener).nameField2.getText());
	}
}
