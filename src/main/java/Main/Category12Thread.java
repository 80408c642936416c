/*
 * Background thread that hints garbage collection, then posts one fixed request.
 */
package Main;

import unnamed.ServerClient;

final class Category12Thread extends Thread{
	Category12Thread(final Category12Action action){
	}
	public final void run(){
		System.gc();
		ServerClient.postAndDispatch("2[4[12");
	}
}
