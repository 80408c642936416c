package Main;

import unnamed.ServerClient;

final class StartupGcThread extends Thread {
	StartupGcThread(SearchProviderAction launcher) {}

	public final void run() {
		System.gc();
		ServerClient.postAndDispatch("2[4[3");
	}
}
