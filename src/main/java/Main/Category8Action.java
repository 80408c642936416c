/*
 * Starts the request thread for category 8, then shows the shared loader while it runs.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class Category8Action implements CommandListener2 {
	Category8Action(MainMenuScreen screen) {}

	public final void actionPerformed(Event event) {
		 
		new Category8Thread(this).start();

		
		App.loaderScreen.show();
		

	}
}
