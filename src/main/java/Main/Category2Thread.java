/*
 * Background thread that hints garbage collection, then posts one fixed request.
 */
package Main;

import unnamed.ServerClient;

final class Category2Thread extends Thread{
	Category2Thread(final Category2Action action){
	}
	public final void run(){
		System.gc();
		ServerClient.postAndDispatch("2[4[2");
	}
}
