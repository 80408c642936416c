/*
 * Background thread that posts one fixed request through ServerClient.postAndDispatch.
 */
package Main;

import unnamed.ServerClient;

final class InboxMessageThread extends Thread {
	InboxMessageThread(MTNSTYLE midlet) {
	}
	
	public final void run() {
		ServerClient.postAndDispatch("104[4");
	}
}
