package Main;

import unnamed.ServerClient;

final class PurchaseGcThread extends Thread {
	PurchaseGcThread(PurchaseGcLauncher launcher) {}

	public final void run() {
		System.gc();
		ServerClient.postAndDispatch("2[4[10");
	}
}
