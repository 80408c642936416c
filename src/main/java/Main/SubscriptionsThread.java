/*
 * Thread whose run posts one fixed request through ServerClient.
 */
package Main;

import unnamed.ServerClient;

final class SubscriptionsThread extends Thread {

    SubscriptionsThread(MainMenuScreen screen){

    }

	public final void run() {
		ServerClient.postAndDispatch("902[4");
	}

}
