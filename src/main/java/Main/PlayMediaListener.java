package Main;

import javax.microedition.media.MediaException;

import unnamed.CommandListener2;
import unnamed.Event;

final class PlayMediaListener implements CommandListener2 {
	private final DetailsScreen screen;
	private final String url;

	PlayMediaListener(DetailsScreen screen, String url) {
		this.screen = screen;
		this.url = url;
	}

	public final void actionPerformed(Event event) {
		// a paused player is resumed; otherwise a new one is created first
		if((!screen.isPaused) && (!screen.startPlayer(url))){
			screen.mediaForm.dispose();
			return;
		}
		// When start throws, the media dialog closes as when the player cannot be made.
		screen.isPaused = false;
		try {
			screen.player.start();
		} catch (MediaException e) {
			screen.mediaForm.dispose();
			return;
		}
		screen.pauseButton.setEnabled(true);
		screen.playButton.setEnabled(false);
		screen.isPlaying = true;
	}
}
