/*
 * Thread whose run posts one fixed request through ServerClient.
 */
package Main;

import unnamed.ServerClient;

final class InboxThread extends Thread {

    InboxThread(final MainMenuScreen screen){
    }

	public final void run(){
        ServerClient.postAndDispatch("104[4");
	}

}
