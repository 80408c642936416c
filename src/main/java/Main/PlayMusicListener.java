/*
 * Opens the music dialog for an item. It builds a new AlertDialog with Play, Pause and Cancel
 * buttons and stores them on the DetailsScreen, where the media listeners read them. Play starts
 * or resumes item.musicUrl, Pause stops it, and Cancel closes the dialog and releases the player.
 * Each press replaces the previous dialog and its buttons.
 */
package Main;

import unnamed.AlertDialog;
import unnamed.Button;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.FlowLayout;
import unnamed.Resources;

final class PlayMusicListener implements CommandListener2 {
  private final DetailsScreen screen;
  private final ContentItem item;

    PlayMusicListener(DetailsScreen screen, ContentItem item) {
        this.screen = screen;
        this.item = item;
    }

    public final void actionPerformed(Event event) {
        // Cleared first so that the first Play creates a player instead of resuming one left from
        // an earlier dialog.
        screen.isPaused = false;
        screen.mediaForm = new AlertDialog();
        screen.playButton = new Button(Resources.getInstance().localize("Play", ""));
        screen.cancelButton = new Button(Resources.getInstance().localize("cancel", ""));
        screen.pauseButton = new Button(Resources.getInstance().localize("Pause", ""));
        screen.mediaForm.setTitle(item.mediaTitle);
        screen.mediaForm.setScrollableY(true);
        // Nothing is playing yet, so only Play starts enabled.
        screen.pauseButton.setEnabled(false);
        screen.mediaForm.setLayout(new FlowLayout(2));
        screen.playButton.addActionListener(new PlayMediaListener(screen, item.musicUrl));
        screen.pauseButton.addActionListener(new PauseMediaListener(screen));
        screen.cancelButton.addActionListener(new StopMediaListener(screen));
        screen.mediaForm.addComponent(screen.playButton);
        screen.mediaForm.addComponent(screen.pauseButton);
        screen.mediaForm.addComponent(screen.cancelButton);
        screen.mediaForm.show(30, 30, 30, 30, false);
    }
}
