/*
 * Background thread that hints garbage collection, then posts one fixed request.
 */
package Main;

import unnamed.ServerClient;

final class Category4Thread extends Thread{
	Category4Thread(final Category4Action action){
	}
	public final void run(){
		System.gc();
		ServerClient.postAndDispatch("2[4[4");
	}
}
