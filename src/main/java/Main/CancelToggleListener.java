/*
 * Focus listener that shows the cancel_on image on the subscribe button of the SubscribeListener's
 * screen when focus arrives, and cancel_off when it leaves.
 */
package Main;

import unnamed.Component;
import unnamed.FocusListener;

final class CancelToggleListener implements FocusListener {
	
			private final SubscribeListener listener;

	CancelToggleListener(SubscribeListener listener) {
			this.listener = listener;
	}

	public final void focusGained(Component component) {
		SubscribeListener.getScreen(listener).subscribeButton.setIcon(MTNSTYLE.resources.getImage("cancel_on"));
	}

	public final void focusLost(Component component) {
		SubscribeListener.getScreen(listener).subscribeButton.setIcon(MTNSTYLE.resources.getImage("cancel_off"));
	}
}
