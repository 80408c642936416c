/*
 * Focus listener that shows the "view" image on the view button of the SubscribeListener's screen
 * while focused, and "viewoff" after focus is lost.
 */
package Main;

import unnamed.Component;
import unnamed.FocusListener;

final class ViewToggleListener implements FocusListener {
	private final SubscribeListener listener;

	ViewToggleListener(SubscribeListener listener) {
			this.listener = listener;
	}

	public final void focusGained(Component component) {
		SubscribeListener.getScreen(listener).viewButton.setIcon(MTNSTYLE.resources.getImage("view"));
	}

	public final void focusLost(Component component) {
		SubscribeListener.getScreen(listener).viewButton.setIcon(MTNSTYLE.resources.getImage("viewoff"));
	}
}
