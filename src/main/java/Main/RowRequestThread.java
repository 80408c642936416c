package Main;

import unnamed.ServerClient;

/**
 * Requests the selected row on its own thread.
 */
final class RowRequestThread extends Thread {

    private final SubListAction target;

    RowRequestThread(SubListAction action) {
        super();
        target = action;
    }

    public final void run() {
        // The selected index refers to filtered, because that is what the list shows.
        ListItem item =
            ((ListItem) (SubListAction.getOwner(target).filtered
                .elementAt(SubListAction
                    .getOwner(target).itemList.getSelectedIndex())));
        // A pending item clears its flag and App.highlightedId before sending.
        if (item.pending) {
            item.pending = false;
            App.highlightedId = "";
        }
        // messageId is used first and itemId second. If both are empty, nothing is sent.
        if (!item.messageId.equals("")) {
            ServerClient.postAndDispatch(item.nextTagId + "[4[" + item.sequence
                + "[" + item.messageId);
        } else if (!item.itemId.equals("")) {
            ServerClient.postAndDispatch(item.nextTagId + "[4[" + item.sequence
                + "[" + item.itemId);
        }// end if-else
    } // end method
}
