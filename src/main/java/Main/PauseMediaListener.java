/*
 * Pauses music. isPaused is set so the next Play resumes the same player instead of creating one.
 * Only while playing does it stop the player and swap which button is enabled.
 */
package Main;

import javax.microedition.media.MediaException;

import unnamed.CommandListener2;
import unnamed.Event;

final class PauseMediaListener implements CommandListener2 {
  private final DetailsScreen detailsScreen;

  PauseMediaListener(DetailsScreen screen) {
	  this.detailsScreen = screen;
  }

  public final void actionPerformed(Event event) {
	  detailsScreen.isPaused = true;
	  if(detailsScreen.isPlaying){
		  detailsScreen.pauseButton.setEnabled(false);
		  detailsScreen.playButton.setEnabled(true);
		  try {
			  detailsScreen.player.stop();
		  } catch (MediaException e) {

		  }
	  }
  }
}
