/*
 * Grid screen that lays out PageItem tiles two to a row. Its commands work as follows: Back
 * empties the screen stack and returns to the main menu, and More opens an alert dialog.
 */
package Main;

import java.util.Vector;

import unnamed.AlertDialog;
import unnamed.BackCommand;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.Form2;
import unnamed.GridLayout;

public final class ListScreen extends Form2 implements CommandListener2
{
	private BackCommand backCommand;
    
	public BackCommand moreCommand;

	public ListScreen(Vector tiles) 
	{
		setLayout(new GridLayout(2, 2));
		// Every element of tiles must be a PageItem, or the cast throws ClassCastException.
		for (int i = 0; i < tiles.size(); i++) 
			addComponent((PageItem)tiles.elementAt(i));
		backCommand = new BackCommand("Back");
		moreCommand = new BackCommand("More");
		setBackCommand(backCommand);
		setCommandListener(this);
	}

	public final void actionPerformed(Event event) 
	{
		if (event.getCommand() == backCommand) 
		{	
			// The stack is emptied before the menu is shown, so no screen left behind can be
			// returned to.
			App.screenStack.removeAllElements();
			App.midlet.mainMenu.show();
		}
		else if(event.getCommand() == moreCommand)
		{
			AlertDialog.show("testttt", "Not implementd yet", "", "ok");
		}
	}
}
