package Main;

import unnamed.Component;
import unnamed.FocusListener2;

final class ViewToggleListener implements FocusListener2 {
	private final SubscribeListener listener;

	ViewToggleListener(SubscribeListener listener) {
			this.listener = listener;
	}

	public final void onOn(Component component) {
		SubscribeListener.getScreen(listener).viewButton.setIcon(MTNSTYLE.r.getImage("view"));
	}

	public final void onOff(Component component) {
		SubscribeListener.getScreen(listener).viewButton.setIcon(MTNSTYLE.r.getImage("viewoff"));
	}
}
