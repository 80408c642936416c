package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class PurchaseGcLauncher implements CommandListener2 {
	PurchaseGcLauncher(MainMenuScreen screen) {}

	public final void actionPerformed(Event event) {
		
		
		PurchaseGcThread rt = new PurchaseGcThread(this);
		rt.start();

		
		LoaderScreen lm = App.loaderScreen;
		
		lm.show();
		

	}
}
