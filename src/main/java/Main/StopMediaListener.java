/*
 * Closes the music dialog and, while playing, stops, deallocates and closes the player. It then
 * clears the player and the playing flag. Pausing leaves isPlaying true, so a paused player is
 * released too.
 */
package Main;

import javax.microedition.media.MediaException;

import unnamed.CommandListener2;
import unnamed.Event;

final class StopMediaListener implements CommandListener2 {
    private final DetailsScreen detailsScreen;

    StopMediaListener(DetailsScreen detailsScreen) {
        this.detailsScreen = detailsScreen;
    }

    public final void actionPerformed(Event event) {
        detailsScreen.mediaForm.dispose();
        if(detailsScreen.isPlaying){
            try {
				detailsScreen.player.stop();
			} catch (MediaException e) {
				
			}
            detailsScreen.player.deallocate();
            detailsScreen.player.close();
        }
        detailsScreen.isPlaying = false;
        detailsScreen.player = null;
        System.gc();
    }
}
