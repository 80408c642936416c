/*
 * Shows the subscription items in a list placed in the centre region, rendered by the item view,
 * with the first row selected. List actions go to the toggle action, and the back command returns
 * to the main menu. The constructor calls show itself, so creating the screen displays it.
 */
package Main;

import java.util.Vector;

import unnamed.BackCommand;
import unnamed.BorderLayout;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.Form2;
import unnamed.List;
import unnamed.Resources;

public final class SubscriptionScreen extends Form2 implements CommandListener2{

	private BackCommand backCommand;
        /**
         * Package-visible so the toggle action can read the selected index and repaint the list.
         */
        List list;        

	public SubscriptionScreen(final Vector subscriptionItems){
                this.setTitleFlag(false);
                this.backCommand=new BackCommand(Resources.getInstance().getString("Back",""));
		final SubscriptionItemView listRenderer = new SubscriptionItemView();
                final List list = new List(subscriptionItems);
		list.getStyle().setBgTransparency(0);
		list.setItemRenderer(listRenderer);
                list.setSelectedIndex(0);
                this.list=list;                
		list.setCommandListener(new SubscriptionToggleAction(this,subscriptionItems));
                this.setLayout(new BorderLayout());
		this.addComponent("Center",list);
		this.setBackCommand(backCommand);
		this.addCommandListener(this);
		this.show();
	}

	@Override
	public final void actionPerformed(final Event event) {
		if (event.getSource()==backCommand) {
		    App.midlet.mainMenu.show();
		}
	}
	
}
