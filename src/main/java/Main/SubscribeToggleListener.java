/*
 * Focus listener that switches the subscribe button of the SubscribeListener's screen between
 * subscribe_on while focused and subscribe_off once focus leaves.
 */
package Main;

import unnamed.Component;
import unnamed.FocusListener;

final class SubscribeToggleListener implements FocusListener {
	private final SubscribeListener listener;

	SubscribeToggleListener(SubscribeListener listener) {
		this.listener = listener;;
	}

	public final void focusGained(Component component) {
		SubscribeListener.getScreen(listener).subscribeButton.setIcon(MTNSTYLE.resources.getImage("subscribe_on"));
	}

	public final void focusLost(Component component) {
		SubscribeListener.getScreen(listener).subscribeButton.setIcon(MTNSTYLE.resources.getImage("subscribe_off"));
	}
}
