package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class GarbageCollectLauncher implements CommandListener2 {
	GarbageCollectLauncher(MainMenuScreen screen) {}

	public final void actionPerformed(Event event) {
		
		
		GarbageCollectThread rt = new GarbageCollectThread(this);
		rt.start();

		
		LoaderScreen lm = App.loaderScreen;
		
		lm.show();
		

	}
}
