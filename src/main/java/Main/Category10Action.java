package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class Category10Action implements CommandListener2 {
	Category10Action(MainMenuScreen screen) {}

	public final void actionPerformed(Event event) {
		
		
		Category10Thread rt = new Category10Thread(this);
		rt.start();

		
		LoaderScreen lm = App.loaderScreen;
		
		lm.show();
		

	}
}
