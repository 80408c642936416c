/*
 * Handles the view or purchase button of a priced item. When purchaseEnabled is set, it first asks
 * the user to confirm. It then posts a pp request and shows the reply message in the current
 * language. A reply whose success flag is 1 unlocks the item and rewires the button to show
 * details instead of purchasing.
 */
package Main;

import unnamed.AlertDialog;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.Resources;
import unnamed.ServerClient;

final class PurchaseListener implements CommandListener2 {
  private final DetailsScreen screen;
  private final ContentItem item;

    PurchaseListener(DetailsScreen screen, ContentItem item) {
        this.screen = screen;
        this.item = item;
    }

    public final void actionPerformed(Event event) {
        // only a purchase needs confirming; viewing goes straight to the request
        if(screen.purchaseEnabled && !AlertDialog.showMessage(Resources.getInstance().localize("abwab", ""), (new StringBuffer()).append(Resources.getInstance().localize("purchase", "")).append(item.name).append("?").toString(), Resources.getInstance().localize("ok", ""), Resources.getInstance().localize("cancel", "")))
            return;
        // Always sends code pp; for example, nextTagId B, sequence T and item 7 give "B[4[T[7[pp".
        String result[] = ServerClient.postForMessageBox((new StringBuffer()).append(item.nextTagId).append("[4[").append(item.sequence).append("[").append(item.itemId).append("[pp").toString(), "MessageBoxPurchase");
        // A null reply shows nothing and leaves the button as it was.
        if(result != null)
        {
            // result[2] is the success flag. result[1] is the message shown when App.language is
            // 2, and result[0] is shown otherwise.
            if(result[2].equals("1"))
            {
                // Clearing purchaseCode marks the item as owned.
                item.purchaseCode = "";
                // showItem adds the share button only when purchaseCode is empty, so here it is
                // added once after a successful purchase.
                if(screen.shareButton != null && !screen.footerContainer.contains(screen.shareButton))
                    screen.footerContainer.addComponent(screen.shareButton);
                if(App.language == 2)
                    AlertDialog.showMessage(Resources.getInstance().localize("abwab", ""), result[1], "", Resources.getInstance().localize("ok", ""));
                else
                    AlertDialog.showMessage(Resources.getInstance().localize("abwab", ""), result[0], "", Resources.getInstance().localize("ok", ""));
                // This listener is removed and ShowDetailsListener is added, so later presses show
                // the details instead of purchasing again.
                screen.viewButton.addFocusListener(new ImageToggleListener(this));
                screen.viewButton.setIcon(MTNSTYLE.resources.getImage("text_off"));
                screen.viewButton.removeActionListener(this);
                screen.viewButton.addActionListener(new ShowDetailsListener(this));
                return;
            }
            if(App.language == 2)
                AlertDialog.showMessage(Resources.getInstance().localize("abwab", ""), result[1], "", Resources.getInstance().localize("ok", ""));
            else
                AlertDialog.showMessage(Resources.getInstance().localize("abwab", ""), result[0], "", Resources.getInstance().localize("ok", ""));
        }
    }

    static DetailsScreen getScreen(PurchaseListener purchaseListener)
    {
	return purchaseListener.screen;
    }

    static ContentItem getItem(PurchaseListener purchaseListener)
    {
	return purchaseListener.item;
    }
}
