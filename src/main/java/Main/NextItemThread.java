package Main;

import unnamed.ServerClient;

final class NextItemThread extends Thread {
  private final DetailsScreen screen;

    NextItemThread(DetailsScreen screen) {
        this.screen = screen;
    }

    /**
     * Sends nextTagId, 4, sequence and nextId joined by "[" and dispatches the reply.
     */
    public final void run() {
        ServerClient.postAndDispatch((new StringBuffer()).append(DetailsScreen.getNextTagId(screen)).append("[4[").append(DetailsScreen.getSequence(screen)).append("[").append(DetailsScreen.getNextId(screen)).toString());
    }
}
