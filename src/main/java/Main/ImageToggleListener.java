/*
 * Swaps the view button icon between "text_on" while it has focus and "text_off" when focus
 * leaves, reaching the screen through the purchase listener.
 */
package Main;

import unnamed.Component;
import unnamed.FocusListener;

final class ImageToggleListener implements FocusListener{
	private final PurchaseListener listener;
	ImageToggleListener(final PurchaseListener listener){
		this.listener=listener;
	}
	public final void focusGained(final Component component){
		PurchaseListener.getScreen(listener).viewButton.setIcon(MTNSTYLE.resources.getImage("text_on"));
	}
	public final void focusLost(final Component component){
		PurchaseListener.getScreen(listener).viewButton.setIcon(MTNSTYLE.resources.getImage("text_off"));
	}
}
