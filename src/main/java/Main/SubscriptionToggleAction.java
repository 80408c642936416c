/*
 * Toggles the selected subscription. Only items whose canToggle is "0" must be confirmed in a
 * dialog; others send at once. The check request carries the item's tag id, sequence and short
 * code, and on success the local subscribed flag flips and the list is redrawn.
 */
package Main;

import java.util.Vector;

import unnamed.AlertDialog;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.Resources;
import unnamed.ServerClient;

final class SubscriptionToggleAction implements CommandListener2{
	private final SubscriptionScreen screen;
	private final Vector items;
	SubscriptionToggleAction(final SubscriptionScreen screen, final Vector items){
		this.screen=screen;
		this.items=items;
	}
	public final void actionPerformed(final Event event){
		String action="";
		final ListItem listitem;
		// subscribed "1" labels the action with the "unsub" string, and any other value with
		// "sub".
		if((listitem=(ListItem)items.elementAt(screen.list.getSelectedIndex())).subscribed.equals("1"))
			action=Resources.getInstance().getString("unsub","");
		else
			action=Resources.getInstance().getString("sub","");
		// items that can be toggled ask for confirmation first
		if(!listitem.canToggle.equals("0") || 
				AlertDialog.show(Resources.getInstance().getString("abwab",""), Resources.getInstance().getString("sureyouwant","")+" "+action+" "+Resources.getInstance().getString("tothisservice","")+listitem.serviceName, Resources.getInstance().getString("ok",""), Resources.getInstance().getString("cancel","")))
			if(ServerClient.checkSubscription(new StringBuffer(String.valueOf(listitem.nextTagId)).append("[4[").append(listitem.sequence).append("[").append(listitem.shortCode).toString())){
				// The flag flips only when checkSubscription returns true: "0" becomes "1", and
				// any other value becomes "0".
				if(listitem.subscribed.equals("0"))
					listitem.subscribed="1";
				else
					listitem.subscribed="0";
				// Invalidating before the repaint makes the renderer draw the new state icon.
				screen.list.invalidate();
				screen.list.repaint();
			}
	}
}
