/*
 * Handles a command by starting a Category6Thread, then showing the loader screen while it runs.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class Category6Action implements CommandListener2
{

	Category6Action(MainMenuScreen screen)
	{
	}

	public final void actionPerformed(Event e)
	{
		new Category6Thread(this).start();


		App.loaderScreen.show();
	}
}
