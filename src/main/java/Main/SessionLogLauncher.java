package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class SessionLogLauncher implements CommandListener2 {
	SessionLogLauncher(MainMenuScreen screen) {}

	public final void actionPerformed(Event event) {
	
		
		ListLogThread2 rt = new ListLogThread2(this);
		rt.start();

		
		LoaderScreen lm = App.loaderScreen;
		
		lm.show();
		

	}
}
