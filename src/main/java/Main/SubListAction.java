/*
 * Fired action that starts a RowRequestThread and shows the loader screen; getOwner lets the
 * thread reach the owning SearchListScreen.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class SubListAction implements CommandListener2 {
	private final SearchListScreen screen;

	SubListAction(SearchListScreen screen) {
		this.screen = screen;
	}

	public final void actionPerformed(Event event) {
		new RowRequestThread(this).start();
		App.loaderScreen.show();
	}

	static SearchListScreen getOwner(SubListAction action) {
		return action.screen;
	}
	
}
