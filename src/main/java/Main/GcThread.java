package Main;

import unnamed.ServerClient;

final class GcThread extends Thread {
  GcThread(GcLauncher ciLaunchListener) {
  }

  /**
   * Frees memory, then posts a fixed request through postAndDispatch.
   */
  public final void run() {
      System.gc();
      ServerClient.postAndDispatch("2[4[8");
  }
}
