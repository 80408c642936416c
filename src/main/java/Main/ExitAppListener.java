/*
 * Exits the application through the midlet when its command fires.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class ExitAppListener implements CommandListener2{
	ExitAppListener(final TermsScreen t){
	}
	public final void actionPerformed(final Event event){
		App.midlet.notifyDestroyed();
	}
}
