package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class MenuShowAction implements CommandListener2
{

	MenuShowAction(MainMenuScreen screen)
	{
	}

	/**
	 * The worker thread is started before the loader is shown. The screen argument is not kept.
	 */
	public final void actionPerformed(Event e)
	{
		final Thread t;

		(t = new HelpLogThread(this)).start();

		// show the loading screen while the thread runs
		App.loaderScreen.show();
	}
}
