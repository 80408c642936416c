/*
 * Background thread that asks for garbage collection, then posts one fixed request through
 * ServerClient.
 */
package Main;

import unnamed.ServerClient;

final class Category11Thread extends Thread {

    Category11Thread(final Category11Action action) {

    }

    public final void run() {
        java.lang.System.gc();

        ServerClient.postAndDispatch("2[4[11");
    }
}
