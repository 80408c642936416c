package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class ReportLogLauncher implements CommandListener2 {
	ReportLogLauncher(MainMenuScreen screen) {}
	

	public final void actionPerformed(Event event) {
		
		
		ListItemLogThread rt = new ListItemLogThread(this);
		rt.start();

		
		LoaderScreen lm = App.loaderScreen;
		
		lm.show();
		

	}
}
