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
		ServerClient.postAndDispatch(ActionListener.getOwner(listener).name1+"[4["+ActionListener.getOwner(listener).name2+"["+ActionListener.getOwner(listener).nameField.getText()+"["+ActionListener.getOwner(listener).nameField2.getText());

	}
}
