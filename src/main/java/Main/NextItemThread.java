package Main;

import unnamed.ServerClient;

final class NextItemThread extends Thread {
  private final DetailsScreen screen;

    NextItemThread(DetailsScreen screen) {
        this.screen = screen;
    }

    /**
     * Sends baseUrl, 4, token and viewUrl joined by "[" and dispatches the reply.
     */
    public final void run() {
        ServerClient.postAndDispatch((new StringBuffer()).append(DetailsScreen.getBaseUrl(screen)).append("[4[").append(DetailsScreen.getToken(screen)).append("[").append(DetailsScreen.getViewUrl(screen)).toString());
    }
}
