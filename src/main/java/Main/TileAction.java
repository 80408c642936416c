package Main;

import unnamed.CommandListener2;
import unnamed.Event;

/**
 * Command that starts a TileRequestThread for the held page item and then resumes the gc timer.
 */
final class TileAction implements CommandListener2 {

    private final PageItem tile;

    TileAction(PageItem tile) {
        super();
        this.tile = tile;
    }

    public final void actionPerformed(Event event) {
        new TileRequestThread(this).start();
        App.gcTimer.resume();
    } // end command

    /**
     * Gives TileRequestThread access to the private page item.
     */
    static PageItem getTile(TileAction action) {
        return action.tile;
    }
}
