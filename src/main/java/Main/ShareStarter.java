package Main;

import unnamed.CommandListener2;
import unnamed.Event;

/**
 * Command that starts a ShareThread for the held page item and then resumes the gc timer.
 */
final class ShareStarter implements CommandListener2 {

    private final PageItem home;

    ShareStarter(PageItem home) {
        super();
        this.home = home;
    }

    public final void actionPerformed(Event event) {
        new ShareThread(this).start();
        App.gcTimer.resume();
    } // end command

    /**
     * Gives ShareThread access to the private page item.
     */
    static PageItem getHome(ShareStarter starter) {
        return starter.home;
    }
}
