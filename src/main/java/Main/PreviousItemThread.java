package Main;

import unnamed.ServerClient;

final class PreviousItemThread extends Thread {
  private final DetailsScreen screen;

    PreviousItemThread(DetailsScreen screen) {
        this.screen = screen;
    }

    /**
     * Sends baseUrl, 4, token and shareUrl joined by "[" and dispatches the reply.
     */
    public final void run() {
        ServerClient.postAndDispatch((new StringBuffer()).append(DetailsScreen.getBaseUrl(screen)).append("[4[").append(DetailsScreen.getToken(screen)).append("[").append(DetailsScreen.getShareUrl(screen)).toString());
    }
}
