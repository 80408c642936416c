package Main;

import unnamed.ServerClient;

final class PreviousItemThread extends Thread {
  private final DetailsScreen screen;

    PreviousItemThread(DetailsScreen screen) {
        this.screen = screen;
    }

    /**
     * Sends nextTagId, 4, sequence and previousId joined by "[" and dispatches the reply.
     */
    public final void run() {
        ServerClient.postAndDispatch((new StringBuffer()).append(DetailsScreen.getNextTagId(screen)).append("[4[").append(DetailsScreen.getSequence(screen)).append("[").append(DetailsScreen.getPreviousId(screen)).toString());
    }
}
