package Main;

import unnamed.AlertDialog;
import unnamed.CommandListener2;
import unnamed.Event;

final class ProceedListener implements CommandListener2 {

    private final AlertDialog dialog;

    private final ShareFormThread target;

    ProceedListener(ShareFormThread target, AlertDialog dialog) {
        super();
        this.target = target;
        this.dialog = dialog;
    }

    /**
     * The dialog is dismissed before the contact search opens. The search is prefilled with the
     * name, phone and accountId of the item held by the ShareListener that owns the thread.
     */
    public final void onCommand(Event arg0) {
        dialog.dismiss();
        ContactSearchForm contactSearch =
            new ContactSearchForm(
                ShareListener.getItem(ShareFormThread.getOwner(target)).name,
                ShareListener.getItem(ShareFormThread.getOwner(target)).phone,
                ShareListener
                    .getItem(ShareFormThread.getOwner(target)).accountId);
        contactSearch.refresh();
    }
}
