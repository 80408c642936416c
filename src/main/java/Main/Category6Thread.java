/*
 * Background thread that hints garbage collection, then posts one fixed request.
 */
package Main;

import unnamed.ServerClient;

final class Category6Thread extends Thread{
	Category6Thread(final Category6Action action){
	}
	public final void run(){
		System.gc();
		ServerClient.postAndDispatch("2[4[6");
	}
}
