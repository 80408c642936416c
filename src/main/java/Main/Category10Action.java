/*
 * Starts the request thread for category 10, then shows the shared loader while it runs.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class Category10Action implements CommandListener2 {
	Category10Action(MainMenuScreen screen) {}

	public final void actionPerformed(Event event) {
		
		
		new Category10Thread(this).start();

		
		App.loaderScreen.show();
		

	}
}
