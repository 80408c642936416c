package Main;

import unnamed.AlertDialog;
import unnamed.CommandListener2;
import unnamed.Event;

final class ShareContactsListener implements CommandListener2 {

    private final AlertDialog dialog;

    private final ShareFormThread target;

    ShareContactsListener(ShareFormThread target, AlertDialog dialog) {
        super();
        this.target = target;
        this.dialog = dialog;
    }

    /**
     * The dialog is dismissed before the contact search opens. The search is prefilled with the
     * nextTagId, sequence and itemId of the item held by the ShareListener that owns the thread.
     */
    public final void actionPerformed(Event event) {
        dialog.dismiss();
        ContactSearchForm contactSearch =
            new ContactSearchForm(
                ShareListener.getItem(ShareFormThread.getOwner(target)).nextTagId,
                ShareListener.getItem(ShareFormThread.getOwner(target)).sequence,
                ShareListener
                    .getItem(ShareFormThread.getOwner(target)).itemId);
        contactSearch.refresh();
    }
}
