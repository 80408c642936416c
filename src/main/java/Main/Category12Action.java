/*
 * Starts the request thread for category 12, then shows the shared loader while it runs.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class Category12Action implements CommandListener2 {
	Category12Action(MainMenuScreen screen) {}

	public final void actionPerformed(Event event) {
	
		
		new Category12Thread(this).start();

		
		App.loaderScreen.show();
		

	}
}
