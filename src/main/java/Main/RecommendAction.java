package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class RecommendAction implements CommandListener2
{

	RecommendAction(MainMenuScreen screen)
	{
	}

	/**
	 * Starts the worker, then shows the loader while it runs. The screen argument is not kept.
	 */
	public final void actionPerformed(Event e)
	{
		final Thread t;

		(t = new CloseLogThread(this)).start();

		App.loaderScreen.show();
	}
}
