package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/** Makes media players for URLs (Engine.getMediaFactory()). */
public class MediaFactory {

    /** A realized player for the URL in a component; fails when the phone cannot play it. */
    public VideoComponent createPlayer(String url) throws IOException, MediaException {
        Player p = Manager.createPlayer(url);
        p.realize();
        return new VideoComponent(p);
    }
}
