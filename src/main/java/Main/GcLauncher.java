package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class GcLauncher implements CommandListener2 {
	GcLauncher(MainMenuScreen screen) {}

	public final void actionPerformed(Event event) {
		 
		GcThread rt = new GcThread(this);
		rt.start();

		
		LoaderScreen lm = App.loaderScreen;
		
		lm.show();
		

	}
}
