package Main;

import unnamed.ServerClient;

final class ReportDetailGcThread extends Thread {
	private final ActionListener listener;

	ReportDetailGcThread(ActionListener listener) 
	{
		this.listener = listener;
	}

	public final void run() 
	{
		System.gc();
		ServerClient.postAndDispatch(ActionListener.getOwner(listener).descriptionView+"[4["+ActionListener.getOwner(listener).subscribeButton+"["+ActionListener.getOwner(listener).topPanel.getText()+"["+ActionListener.getOwner(listener).arrowsPanel.getText());

	}
}
