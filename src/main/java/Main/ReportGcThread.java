package Main;

import unnamed.ServerClient;

final class ReportGcThread extends Thread {
	private final ActionListener listener;

	ReportGcThread(ActionListener listener) {
		this.listener = listener;;
	}

	public final void run() {
		System.gc();
		ServerClient.postAndDispatch(ActionListener.getOwner(listener).descriptionView+"[4["+ActionListener.getOwner(listener).subscribeButton+"["+ActionListener.getOwner(listener).topPanel.getText());

	}
}
