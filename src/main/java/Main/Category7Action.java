/*
 * Handles a command by starting a Category7Thread, then showing the loader screen while it runs.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class Category7Action implements CommandListener2
{

	Category7Action(MainMenuScreen screen)
	{
	}

	public final void actionPerformed(Event e)
	{
		new Category7Thread(this).start();

		App.loaderScreen.show();
	}
}
