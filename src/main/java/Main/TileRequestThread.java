package Main;

import unnamed.ServerClient;

/**
 * Posts the page item's nextTagId, sequence and messageId to the server on its own thread, off the command
 * callback.
 */
final class TileRequestThread extends Thread {

    private final TileAction target;

    TileRequestThread(TileAction share) {
        super();
        target = share;
    }

    public final void run() {
        // The message is nextTagId + "[4[" + sequence + "[" + messageId.
        ServerClient
            .postAndDispatch(TileAction.getHome(target).nextTagId + "[4["
                + TileAction.getHome(target).sequence
                + "[" + TileAction.getHome(target).messageId);
    } // end method
}
