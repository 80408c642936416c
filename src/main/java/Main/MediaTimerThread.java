/*
 * Prepares and runs video playback for a VideoPlayerScreen on a background thread, then keeps its
 * controls label current. It creates the media component from the screen's URL, places it in
 * "Center", extracts the Player and registers the screen as its listener. It then pauses
 * App.gcTimer, waits one second, refreshes the screen and starts playback. While the media plays,
 * it rewrites the label once a second.
 */
package Main;

import javax.microedition.media.Player;

import unnamed.Engine;

final class MediaTimerThread extends Thread {

    private final VideoPlayerScreen target;

    MediaTimerThread(VideoPlayerScreen videoPlayerScreen) {
        super();
        target = videoPlayerScreen;
    }

    public final void run() {
        try {
            target.videoControl =
                Engine.getInstance().getMediaFactory().createPlayer(
                    VideoPlayerScreen.getUrl(target));
            target.addComponent("Center", target.videoControl);
            VideoPlayerScreen.setPlayer(target,
                (Player) (target.videoControl.get("Player")));
            VideoPlayerScreen.getPlayer(target).addPlayerListener(target);
        } catch (Exception media) {
            // After a creation failure the thread ends here, back on the return screen.
            App.log("Abwab", media + "");
            VideoPlayerScreen.getReturnScreen(target).refresh();
            System.gc();
            return;
        } // end try-catch
        try {
            App.gcTimer.pause();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            } // end try-catch
            target.refresh();
            target.repaint();
            target.revalidate();
            target.videoControl.start();
        } catch (Exception media) {
            VideoPlayerScreen.getReturnScreen(target).refresh();
            System.gc();
        } // end try-catch
        // Elapsed and total time share the screen's seconds, minutes and hours fields, so the
        // elapsed string is built before the duration overwrites them. A position of 3725 s gives
        // seconds 5 and hours 62, then minutes 2 and hours 1, shown unpadded as "1:2:5".
        while (target.videoControl.isPlaying()) {
            // elapsed time as hours:minutes:seconds
            int position = target.videoControl.getPosition() / 1000;
            target.seconds = position % 60;
            target.hours = position / 60;
            target.minutes = (int) target.hours % 60;
            target.hours /= 60L;
            String elapsed = target.hours + ":" + target.minutes + ":"
                + target.seconds;
            long duration = VideoPlayerScreen.getPlayer(target).getDuration();
            String total;
            // Player.getDuration returns -1 (TIME_UNKNOWN) when the length is unknown, so only the
            // elapsed time is shown then; a known duration is in microseconds.
            if (duration == -1L) {
                total = "";
            } else {
                long durationSeconds = duration / 1000000L;
                target.seconds = (int) (durationSeconds % 60L);
                target.hours = durationSeconds / 60L;
                target.minutes = (int) target.hours % 60;
                target.hours /= 60L;
                total = "/" + target.hours + ":" + target.minutes + ":"
                    + target.seconds;
            }
            target.controls.setLabel(elapsed + total);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
        } // end while
    } // end method
}
