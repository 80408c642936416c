package Main;

import unnamed.ServerClient;

/**
 * Posts the page item's phone, code and title to the server on its own thread, off the command
 * callback.
 */
final class ShareThread extends Thread {

    private final ShareStarter target;

    ShareThread(ShareStarter share) {
        super();
        target = share;
    }

    public final void run() {
        // The message is phone + "[4[" + code + "[" + title.
        ServerClient
            .postAndDispatch(ShareStarter.getHome(target).phone + "[4["
                + ShareStarter.getHome(target).code
                + "[" + ShareStarter.getHome(target).title);
    } // end method
}
