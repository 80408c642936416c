package Main;

import unnamed.ServerClient;

final class CalculateAnswerThread extends Thread {
	private final CalculateListener listener;

	CalculateAnswerThread(CalculateListener listener) {
		this.listener = listener;;
	}

	public final void run() {
		System.gc();
		ServerClient.postAndDispatch(CalculateListener.getOwner(listener).name1+"[4["+CalculateListener.getOwner(listener).name2+"["+CalculateListener.getOwner(listener).nameField.getText());

	}
}
