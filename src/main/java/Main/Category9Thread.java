/*
 * Background thread that hints garbage collection, then posts one fixed request.
 */
package Main;

import unnamed.ServerClient;

final class Category9Thread extends Thread{
	Category9Thread(final Category9Action action){
	}
	public final void run(){
		System.gc();
		ServerClient.postAndDispatch("2[4[9");
	}
}
