package Main;

import unnamed.ServerClient;

final class GarbageCollectThread extends Thread {

    GarbageCollectThread(final GarbageCollectLauncher l) {

    }

    /**
     * Requests a collection, then sends a fixed request, all off the caller's thread.
     */
    public final void run() {
        java.lang.System.gc();

        ServerClient.postAndDispatch("2[4[11");
    }
}
