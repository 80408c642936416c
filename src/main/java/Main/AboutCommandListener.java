package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class AboutCommandListener implements CommandListener2 {

    private final MainMenuScreen owner;

    AboutCommandListener(final MainMenuScreen owner) {
        this.owner = owner;

    }

    /**
     * Only the terms command opens the terms page through a platform request; any other source
     * shows mainMenu.
     */
    public final void actionPerformed(final Event event) {
        if (event.getSource() == owner.termsCommand) {
            App.midlet.openUrl("http://apps.provider.example/app/TC/terms-and-conditions.html");
        } else {
            App.midlet.mainMenu.show();
        }

        // A collection is requested after either branch.
        java.lang.System.gc();
    }
}
