/*
 * Starts the request thread for category 11, then shows the shared loader while it runs.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class Category11Action implements CommandListener2 {
	Category11Action(MainMenuScreen screen) {}

	public final void actionPerformed(Event event) {
		
		
		new Category11Thread(this).start();

		
		App.loaderScreen.show();
		

	}
}
