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
		ServerClient.postAndDispatch(CalculateListener.getOwner(listener).name1+"[4["+CalculateListener.getOwner(listener).name2+"["+CalculateListener.getOwner(listener).nameField.getText()+"["+CalculateListener.getOwner(listener).nameField2.getText());

	}
}
