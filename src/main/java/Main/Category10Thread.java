/*
 * After a collection, posts "2[4[10" on its own thread.
 */
package Main;

import unnamed.ServerClient;

final class Category10Thread extends Thread {
	Category10Thread(Category10Action action) {}

	public final void run() {
		System.gc();
		ServerClient.postAndDispatch("2[4[10");
	}
}
