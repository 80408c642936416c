package Main;

import unnamed.ServerClient;

/**
 * Posts the page item's nextTagId, sequence and messageId to the server on its own thread, off the command
 * callback.
 */
final class TileRequestThread extends Thread {

    private final TileAction target;

    TileRequestThread(TileAction action) {
        super();
        target = action;
    }

    public final void run() {
        // The message is nextTagId + "[4[" + sequence + "[" + messageId.
        ServerClient
            .postAndDispatch(TileAction.getTile(target).nextTagId + "[4["
                + TileAction.getTile(target).sequence
                + "[" + TileAction.getTile(target).messageId);
    } // end method
}
