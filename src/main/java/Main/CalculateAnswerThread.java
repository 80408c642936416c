/*
 * Posts a one-name request from the FortuneScreen off the UI thread.
 */
package Main;

import unnamed.ServerClient;

final class CalculateAnswerThread extends Thread {
	private final CalculateListener listener;

	CalculateAnswerThread(CalculateListener listener) {
		this.listener = listener;;
	}

	public final void run() {
		System.gc();
		// Joined by "[": tag 7, sequence 2 and name Sam give "7[4[2[Sam".
		ServerClient.postAndDispatch(CalculateListener.getOwner(listener).nextTagId+"[4["+CalculateListener.getOwner(listener).sequence+"["+CalculateListener.getOwner(listener).nameField.getText());

	}
}
