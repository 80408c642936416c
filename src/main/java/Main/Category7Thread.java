/*
 * Background thread that hints garbage collection, then posts one fixed request.
 */
package Main;

import unnamed.ServerClient;

final class Category7Thread extends Thread{
	Category7Thread(final Category7Action action){
	}
	public final void run(){
		System.gc();
		ServerClient.postAndDispatch("2[4[7");
	}
}
