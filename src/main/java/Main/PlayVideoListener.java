package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class PlayVideoListener implements CommandListener2 {
  private final ContentItem item;

    PlayVideoListener(DetailsScreen screen, ContentItem item) {
        this.item = item;
    }

    /**
     * Video loading runs on VideoOpenThread while the loader screen is shown.
     */
    public final void actionPerformed(Event event) {
        (new VideoOpenThread(this)).start();
        App.loaderScreen.show();
    }

    static ContentItem getItem(PlayVideoListener playVideoListener)
    {
	return playVideoListener.item;
    }
}
