/*
 * Starts a ShareFormThread for the item on each press of the share button, off the event thread.
 * getItem exposes the item.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class ShareListener implements CommandListener2 {

    private final ContentItem item;

    ShareListener(DetailsScreen screen, ContentItem item) {
        this.item = item;
    }

    public final void actionPerformed(Event event) {
        (new ShareFormThread(this)).start();
    }

    static ContentItem getItem(ShareListener shareListener)
    {
	return shareListener.item;
    }
}
