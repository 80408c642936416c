/*
 * Plays a video in a form. The constructor starts MediaTimerThread at once, and the static
 * accessors let other classes read the url and return screen and store the player. videoControl,
 * mediaWidth, mediaHeight and the timing fields are not set here. The fire key toggles pause and
 * the FullScreen command toggles full-screen mode. Both Back and the end of the media stop the
 * video, release the player, empty the form and show the screen it was opened from.
 */
package Main;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import unnamed.Form2;
import unnamed.BorderLayout;
import unnamed.BackCommand;
import unnamed.CommandListener2;
import unnamed.Event;

public final class VideoPlayerScreen extends Form2
    implements CommandListener2, PlayerListener
{

    unnamed.Button controls;
    unnamed.VideoComponent videoControl;
    private Player player;
    private Form2 returnScreen;
    private BackCommand backCommand;
    private BackCommand fullScreenCommand;
    private String url;
    private Thread playerThread;
    /**
     * Starts false and is changed only by the fire key, so the first fire press stops the video.
     */
    private boolean isPaused = false;
    int mediaWidth;
    int mediaHeight;
    long startTime;
    long hours;
    int minutes;
    int seconds;

    public VideoPlayerScreen(String title, Form2 previousScreen, String videoUrl)
    {
        super(title);
        controls = new unnamed.Button();
        playerThread = new MediaTimerThread(this);
        backCommand = new BackCommand(unnamed.Resources.getInstance().localize("Back", ""));
        // FullScreen is a second BackCommand added as an ordinary command. actionPerformed tells
        // the two apart by identity.
        fullScreenCommand = new BackCommand(unnamed.Resources.getInstance().localize("FullScreen", ""));
        returnScreen = previousScreen;
        url = videoUrl;
        setLayout(new BorderLayout());
        setScrollable(false);
        setBackCommand(backCommand);
        addCommand(fullScreenCommand);
        addComponent("South", controls);
        addCommandListener(this);
        playerThread.start();
    }

    public final void playerUpdate(Player player, String event, Object eventData)
    {
        if(event.equals("endOfMedia"))
        {
            videoControl.stop();
            videoControl.setVisible(false);
            // Releases the Player passed to the callback, not the stored player field.
            player.deallocate();
            player.close();
            // Emptying the form before returning keeps the video component from staying attached
            // to it.
            removeAll();
            returnScreen.show();
        }
    }

    public final void keyPressed(int keyCode)
    {
        // -5 is the fire key: toggle pause
        if(keyCode == -5)
        {
            if(!isPaused)
            {
                videoControl.stop();
                isPaused = true;
            } else
            {
                videoControl.start();
                isPaused = false;
            }
        } else
        {
            super.keyPressed(keyCode);
        }
    }

    public final void actionPerformed(Event event)
    {
        BackCommand command;
        if((command = event.getCommand()) == backCommand)
        {
            videoControl.stop();
            videoControl.setVisible(false);
            player.deallocate();
            player.close();
            removeAll();
            returnScreen.show();
            // Asks for a collection once the player is closed, so its memory can be reclaimed.
            System.gc();
        } else
        if(command == fullScreenCommand)
            if(videoControl.isFullScreen())
                videoControl.setFullScreen(false);
            else
                videoControl.setFullScreen(true);
    }

    static String getUrl(VideoPlayerScreen videoScreen)
    {
	return videoScreen.url;
    }

    /**
     * Stores the player and returns it, which lets the caller assign and use it in one expression.
     */
    static Player setPlayer(VideoPlayerScreen videoScreen, Player player)
    {
	return videoScreen.player = player;
    }

    static Player getPlayer(VideoPlayerScreen videoScreen)
    {
	return videoScreen.player;
    }

    static Form2 getReturnScreen(VideoPlayerScreen videoScreen)
    {
	return videoScreen.returnScreen;
    }
}
