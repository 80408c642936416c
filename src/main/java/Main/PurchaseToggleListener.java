/*
 * Focus listener that shows purchase_on on the view button of the SubscribeListener's screen while
 * focus is held, and purchase_off once it is lost.
 */
package Main;

import unnamed.Component;
import unnamed.FocusListener;

final class PurchaseToggleListener implements FocusListener {
	private final SubscribeListener listener;

	PurchaseToggleListener(SubscribeListener listener) {
		this.listener = listener;
	}

	public final void focusGained(Component component) 
	{
		SubscribeListener.getScreen(listener).viewButton.setIcon(MTNSTYLE.resources.getImage("purchase_on"));
	}

	public final void focusLost(Component component) 
	{
		SubscribeListener.getScreen(listener).viewButton.setIcon(MTNSTYLE.resources.getImage("purchase_off"));
	}
}
