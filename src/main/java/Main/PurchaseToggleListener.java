package Main;

import unnamed.Component;
import unnamed.FocusListener2;

final class PurchaseToggleListener implements FocusListener2 {
	private final SubscribeListener listener;

	PurchaseToggleListener(SubscribeListener listener) {
		this.listener = listener;
	}

	public final void onOn(Component component) 
	{
		SubscribeListener.getScreen(listener).viewButton.setIcon(MTNSTYLE.r.getImage("purchase_on"));
	}

	public final void onOff(Component component) 
	{
		SubscribeListener.getScreen(listener).viewButton.setIcon(MTNSTYLE.r.getImage("purchase_off"));
	}
}
