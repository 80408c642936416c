package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class SessionLogLauncher implements CommandListener2 {
	SessionLogLauncher(MainMenuScreen screen) {}

	public final void onCommand(Event event) {
	
		
		SessionLogThread rt = new SessionLogThread(this);
		rt.start();

		
		LoaderScreen lm = App.loaderScreen;
		
		lm.show();
		

	}
}
