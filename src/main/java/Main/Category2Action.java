/*
 * Handles a command by starting a Category2Thread, then showing the loader screen while it runs.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class Category2Action implements CommandListener2
{

	Category2Action(MainMenuScreen screen)
	{
	}

	public final void actionPerformed(Event e)
	{
		new Category2Thread(this).start();

		App.loaderScreen.show();
	}
}
