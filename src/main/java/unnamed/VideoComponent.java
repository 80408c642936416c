package unnamed;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * The area of a media player (made by MediaFactory.createPlayer). start/stop play and pause;
 * get("Player") gives the Player, other names its controls. The phone's MIDP media API has no
 * video control here, so the area is drawn dark; full screen asks the layout for the whole display.
 */
public class VideoComponent extends Component {
    private final Player player;
    private boolean fullScreen;

    VideoComponent(Player player) {
        this.player = player;
    }

    public Object get(String name) {
        return "Player".equals(name) ? (Object) player : player.getControl(name);
    }

    public void start() {
        try {
            player.start();
        } catch (MediaException e) {
            System.out.println(e);
        }
        repaint();
    }

    public void stop() {
        try {
            player.stop();
        } catch (MediaException e) {
            System.out.println(e);
        }
        repaint();
    }

    public boolean isPlaying() {
        return player.getState() == Player.STARTED;
    }

    /** Media time in milliseconds. */
    public int getPosition() {
        return (int) (player.getMediaTime() / 1000L);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean b) {
        fullScreen = b;
        repaint();
    }

    protected int[] calcPreferredSize() {
        Engine e = Engine.getInstance();
        return fullScreen ? new int[] {e.getDisplayWidth(), e.getDisplayHeight()}
                : new int[] {e.getDisplayWidth() / 2, e.getDisplayHeight() / 3};
    }

    public void paint(Graphics2 g) {
        g.setColor(0);
        g.fillRect(getInnerX(), getInnerY(), getInnerWidth(), getInnerHeight());
    }
}
