package Main;

import unnamed.Component;
import unnamed.FocusListener2;

final class CancelToggleListener implements FocusListener2 {
	
			private final SubscribeListener listener;

	CancelToggleListener(SubscribeListener listener) {
			this.listener = listener;
	}

	public final void onOn(Component component) {
		SubscribeListener.getScreen(listener).subscribeButton.setIcon(MTNSTYLE.r.getImage("cancel_on"));
	}

	public final void onOff(Component component) {
		SubscribeListener.getScreen(listener).subscribeButton.setIcon(MTNSTYLE.r.getImage("cancel_off"));
	}
}
