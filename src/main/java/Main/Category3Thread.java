/*
 * After a collection, posts "2[4[3" on its own thread.
 */
package Main;

import unnamed.ServerClient;

final class Category3Thread extends Thread {
	Category3Thread(Category3Action action) {}

	public final void run() {
		System.gc();
		ServerClient.postAndDispatch("2[4[3");
	}
}
