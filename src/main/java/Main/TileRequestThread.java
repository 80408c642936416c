package Main;

import unnamed.ServerClient;

/**
 * Posts the page item's phone, code and title to the server on its own thread, off the command
 * callback.
 */
final class TileRequestThread extends Thread {

    private final TileAction target;

    TileRequestThread(TileAction share) {
        super();
        target = share;
    }

    public final void run() {
        // The message is phone + "[4[" + code + "[" + title.
        ServerClient
            .postAndDispatch(TileAction.getHome(target).phone + "[4["
                + TileAction.getHome(target).code
                + "[" + TileAction.getHome(target).title);
    } // end method
}
