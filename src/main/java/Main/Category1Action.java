package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class Category1Action implements CommandListener2
{

	Category1Action(MainMenuScreen screen)
	{
	}

	/**
	 * The worker thread is started before the loader is shown. The screen argument is not kept.
	 */
	public final void actionPerformed(Event e)
	{
		new Category1Thread(this).start();

		// show the loading screen while the thread runs
		App.loaderScreen.show();
	}
}
