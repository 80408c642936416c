/*
 * Resets the music dialog when playback reaches its end. It marks the screen as not playing,
 * enables Play and disables Pause. Every other event is ignored, and any exception raised while
 * doing this is swallowed.
 */
package Main;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

final class MediaPlayerListener
    implements PlayerListener
{

    final DetailsScreen detailsScreen;

    MediaPlayerListener(DetailsScreen details)
    {
        detailsScreen = details;
    }

    public final void playerUpdate(Player player, String event, Object eventData)
    {
        try
        {
            if(event.equals("endOfMedia"))
            {
                detailsScreen.isPlaying = false;
                detailsScreen.playButton.setEnabled(true);
                detailsScreen.pauseButton.setEnabled(false);
            }
            return;
        }
        catch(Exception e) { }
    }
}
