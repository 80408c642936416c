package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class Category8Action implements CommandListener2 {
	Category8Action(MainMenuScreen screen) {}

	public final void actionPerformed(Event event) {
		 
		Category8Thread rt = new Category8Thread(this);
		rt.start();

		
		LoaderScreen lm = App.loaderScreen;
		
		lm.show();
		

	}
}
