/*
 * Background thread that hints garbage collection, then posts one fixed request.
 */
package Main;

import unnamed.ServerClient;

final class Category5Thread extends Thread{
	Category5Thread(final Category5Action action){
	}
	public final void run(){
		System.gc();
		ServerClient.postAndDispatch("2[4[5");
	}
}
