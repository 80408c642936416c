package Main;

import unnamed.CommandListener2;
import unnamed.Event;

/**
 * Command that starts a TileRequestThread for the held page item and then resumes the gc timer.
 */
final class TileAction implements CommandListener2 {

    private final PageItem home;

    TileAction(PageItem home) {
        super();
        this.home = home;
    }

    public final void actionPerformed(Event event) {
        new TileRequestThread(this).start();
        App.gcTimer.resume();
    } // end command

    /**
     * Gives TileRequestThread access to the private page item.
     */
    static PageItem getHome(TileAction starter) {
        return starter.home;
    }
}
