package Main;

import unnamed.ServerClient;

final class StatsLogThread extends Thread{
	StatsLogThread(final TabChangeAction action){
	}
	public final void run(){
		System.gc();
		// Posts a fixed request string on its own thread. No user data is sent.
		ServerClient.postAndDispatch("2[4[2");
	}
}
