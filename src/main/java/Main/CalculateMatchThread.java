/*
 * Posts the two-name request from the FortuneScreen off the UI thread while the loader shows.
 */
package Main;

import unnamed.ServerClient;

final class CalculateMatchThread extends Thread {
	private final CalculateListener listener;

	CalculateMatchThread(CalculateListener listener) 
	{
		this.listener = listener;
	}

	public final void run() 
	{
		System.gc();
		// Tag 7, sequence 2 and names A and B give "7[4[2[A[B".
		ServerClient.postAndDispatch(CalculateListener.getOwner(listener).nextTagId+"[4["+CalculateListener.getOwner(listener).sequence+"["+CalculateListener.getOwner(listener).nameField.getText()+"["+CalculateListener.getOwner(listener).nameField2.getText());

	}
}
