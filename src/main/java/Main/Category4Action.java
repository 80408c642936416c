/*
 * Handles a command by starting a Category4Thread, then showing the loader screen while it runs.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class Category4Action implements CommandListener2
{

	Category4Action(MainMenuScreen screen)
	{
	}

	public final void actionPerformed(Event e)
	{
		new Category4Thread(this).start();

		App.loaderScreen.show();
	}
}
