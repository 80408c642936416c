package Main;

import unnamed.ServerClient;

final class ReportGcThread extends Thread {
	private final ActionListener listener;

	ReportGcThread(ActionListener listener) {
		this.listener = listener;;
	}

	public final void run() {
		System.gc();
		ServerClient.postAndDispatch(ActionListener.getOwner(listener).name1+"[4["+ActionListener.getOwner(listener).name2+"["+ActionListener.getOwner(listener).nameField.getText());

	}
}
