package Main;

import unnamed.CommandListener2;
import unnamed.Event;

/**
 * Starts the worker, then shows the loader while it runs. The screen argument is not kept.
 */
final class SubMenuAction implements CommandListener2
{

	SubMenuAction(MainMenuScreen screen)
	{
	}

	public final void actionPerformed(Event e)
	{
		final Thread t;

		(t = new LogoutLogThread(this)).start();


		App.loaderScreen.show();
	}
}
