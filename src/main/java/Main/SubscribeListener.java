/*
 * Handles the subscribe or cancel button. Code ss asks the user to confirm a subscription and code
 * uu asks to confirm a cancellation. Both post the same request carrying the code and show the
 * reply message. The reply's fifth field becomes the item's new code. The subscribe button is
 * restyled to match. For vp items that still have a purchaseCode, the view button also switches
 * between viewing and purchasing.
 */
package Main;

import unnamed.AlertDialog;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.Resources;
import unnamed.ServerClient;

final class SubscribeListener implements CommandListener2 {
  private final DetailsScreen screen;
  private final ContentItem item;

    SubscribeListener(DetailsScreen screen, ContentItem item) {
        this.screen = screen;
        this.item = item;
    }

    public final void actionPerformed(Event event) {
        // Stays null for any code other than ss or uu, so nothing is posted or shown.
        String result[] = null;
        if(item.subscriptionCode.equals("ss")) {
            if(!AlertDialog.showMessage(Resources.getInstance().localize("abwab", ""),
                    (new StringBuffer()).append(Resources.getInstance().localize("subscribe", "")).append(item.serviceName).append("?").toString(),
                    Resources.getInstance().localize("ok", ""), Resources.getInstance().localize("cancel", "")))
                return;
            // The request is nextTagId, 4, sequence, itemId and code joined by "["; for example, B, T,
            // 7 and ss give "B[4[T[7[ss".
            result = ServerClient.postForMessageBox((new StringBuffer()).append(item.nextTagId).append("[4[").append(item.sequence).append("[").append(item.itemId).append("[").append(item.subscriptionCode).toString(), "MessageBoxSubscribe");
        } else
        if(item.subscriptionCode.equals("uu")) {
            // A cancellation is confirmed with a fixed localized text that does not include the
            // service name.
            if(!AlertDialog.showMessage(Resources.getInstance().localize("abwab", ""), Resources.getInstance().localize("unsbscribe", ""), Resources.getInstance().localize("ok", ""), Resources.getInstance().localize("cancel", "")))
                return;
            // This is the same request as the ss branch, built with the uu code.
            result = ServerClient.postForMessageBox((new StringBuffer()).append(item.nextTagId).append("[4[").append(item.sequence).append("[").append(item.itemId).append("[").append(item.subscriptionCode).toString(), "MessageBoxSubscribe");
        }
        // Also reached when the server gives no reply, and the buttons are then left unchanged.
        if(result == null)
            return;
        // result[1] is shown when App.language is 2 and result[0] otherwise. The ok label is the
        // literal text "ok" and is not localized.
        if(App.language == 2)
            AlertDialog.showMessage(Resources.getInstance().localize("abwab", ""), result[1], "", "ok");
        else
            AlertDialog.showMessage(Resources.getInstance().localize("abwab", ""), result[0], "", "ok");
        // the reply's state is the item's now, so the next press asks for the other action
        item.subscriptionCode = result[4];
        // uu means the user is now subscribed, so the button offers cancelling. A vp item with a
        // purchaseCode is then viewable without the purchase confirmation, because purchaseEnabled
        // goes false.
        if(result[4].equals("uu"))
        {
            if(item.accessType.equals("vp") && !item.purchaseCode.equals(""))
            {
                screen.purchaseEnabled = false;
                screen.viewButton.addFocusListener(new ViewToggleListener(this));
                screen.viewButton.setIcon(MTNSTYLE.resources.getImage("viewoff"));
            }
            screen.subscribeButton.addFocusListener(new CancelToggleListener(this));
            screen.subscribeButton.setIcon(MTNSTYLE.resources.getImage("cancel_off"));
        } else
        if(result[4].equals("ss"))
        {
            // ss means the user is no longer subscribed. A vp item with a purchaseCode again needs
            // a confirmed purchase, so purchaseEnabled goes true and the purchase icon returns.
            if(item.accessType.equals("vp") && !item.purchaseCode.equals(""))
            {
                screen.purchaseEnabled = true;
                screen.viewButton.addFocusListener(new PurchaseToggleListener(this));
                screen.viewButton.setIcon(MTNSTYLE.resources.getImage("purchase_off"));
            }
            screen.subscribeButton.addFocusListener(new SubscribeToggleListener(this));
            screen.subscribeButton.setIcon(MTNSTYLE.resources.getImage("subscribe_off"));
        }
    }

    static DetailsScreen getScreen(SubscribeListener subscribeListener)
    {
	return subscribeListener.screen;
    }
}
