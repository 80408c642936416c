/*
 * Starts the request thread for category 9, then shows the shared loader while it runs.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class Category9Action implements CommandListener2 {
	Category9Action(MainMenuScreen screen) {}
	

	public final void actionPerformed(Event event) {
		
		
		new Category9Thread(this).start();

		
		App.loaderScreen.show();
		

	}
}
