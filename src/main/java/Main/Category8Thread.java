/*
 * Runs a garbage collection, then posts the fixed request "2[4[8" on its own thread.
 */
package Main;

import unnamed.ServerClient;

final class Category8Thread extends Thread {
  Category8Thread(Category8Action action) {
  }

  public final void run() {
      System.gc();
      ServerClient.postAndDispatch("2[4[8");
  }
}
