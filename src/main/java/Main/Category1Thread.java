/*
 * Background thread that hints garbage collection, then posts one fixed request.
 */
package Main;

import unnamed.ServerClient;

final class Category1Thread extends Thread{
	Category1Thread(final Category1Action action){
	}
	public final void run(){
		System.gc();
		ServerClient.postAndDispatch("2[4[1");
	}
}
