package Main;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import unnamed.Engine;
import unnamed.ImageEncoder;
import unnamed.HtmlView;
import unnamed.Form2;
import unnamed.BorderLayout;
import unnamed.AlertDialog;
import unnamed.Image2;
import unnamed.AlignedLayout;
import unnamed.BackCommand;
import unnamed.Button;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.FlowLayout;
import unnamed.InfoMessage;
import unnamed.Panel;
import unnamed.Resources;
import unnamed.ServerClient;

/**
 * Item details screen: a sideways image strip at the top, a footer of icon buttons built per item,
 * and a swipe area below them.
 */
public final class DetailsScreen extends Form2 implements CommandListener2
{
    BackCommand backCommand;

    private InfoMessage titleLabel;

    private InfoMessage arrowsLabel;

    Panel mainContainer;

    private Panel headerContainer;

    Panel footerContainer;

    Button viewButton;

    Button subscribeButton;

    private Button mediaButton;

    Button shareButton;

    /**
     * With 1, showItem downloads and shows the item images; any other value skips them.
     */
    public int layoutMode;

    /**
     * pressX and pressY hold where the last press began; releaseX and releaseY hold where it was
     * released.
     */
    private int pressX;

    private int pressY;

    private int releaseX;

    private int releaseY;

    HtmlView descriptionView;

    private String nextTagId;

    private String nextId;

    private String previousId;

    private String sequence;

    boolean purchaseEnabled;

    AlertDialog mediaForm;

    Button playButton;

    Button cancelButton;

    Button pauseButton;

    boolean isPlaying;

    boolean isPaused;

    Player player;

    public DetailsScreen()
    {
        layoutMode = 0;
        purchaseEnabled = true;
        // The form itself does not scroll: mainContainer scrolls the column (see below).
        setScrollable(false);
        setLayout(new BorderLayout());
        backCommand = new BackCommand(Resources.getInstance().localize("Back", ""));
        titleLabel = new InfoMessage();
        mainContainer = new Panel(new FlowLayout(2));
        addComponent("Center", mainContainer);
        addComponent("North", titleLabel);
        headerContainer = new Panel(new FlowLayout(1));
        // Only displays taller than 340 pixels get a 20 pixel gap above the image strip.
        if(Engine.getInstance().getDisplayHeight() > 340)
            headerContainer.getStyle().setMargin(20, 0, 0, 0);
        footerContainer = new Panel(new FlowLayout(1));
        // The arrows image spans the display width less 20 pixels, at 40 pixels high.
        arrowsLabel = new InfoMessage(MTNSTYLE.resources.getImage("arrows").scaled(Engine.getInstance().getDisplayWidth() - 20, 40));

        // The image strip scrolls sideways only; vertical scrolling belongs to mainContainer.
        headerContainer.setScrollableY(false);
        headerContainer.setScrollableX(true);
        mainContainer.setScrollableY(true);
        mainContainer.addComponent(headerContainer);
        // The footer has no margin or padding in any style state, so the icons sit flush.
        footerContainer.getStyle().setMargin(0, 0, 0, 0);
        footerContainer.getSelectedStyle().setMargin(0, 0, 0, 0);
        footerContainer.getDisabledStyle().setMargin(0, 0, 0, 0);
        footerContainer.getStyle().setPadding(0, 0, 0, 0);
        footerContainer.getSelectedStyle().setPadding(0, 0, 0, 0);
        footerContainer.getDisabledStyle().setPadding(0, 0, 0, 0);
        // Column order is image strip, footer buttons, arrows; a description view is appended
        // after these.
        mainContainer.addComponent(footerContainer);
        mainContainer.addComponent(arrowsLabel);
        addCommandListener(this);
        // Runs on each show; see DetailsBackListener.
        addShowListener(new DetailsBackListener(this));
    }

    public final void pointerPressed(int x, int y)
    {
        pressX = x;
        pressY = y;
        super.pointerPressed(x, y);
    }

    /**
     * A drag ending above the footer (the lower edge of the image strip on screen) and more than
     * 30 pixels off the press horizontally scrolls the image strip. Otherwise a drag more than 30
     * pixels off vertically scrolls the column. Shorter drags are ignored.
     */
    public final void handleDrag(int xPoints[], int yPoints[])
    {
        if(Math.abs(pressX - xPoints[xPoints.length - 1]) > 30 && yPoints[yPoints.length - 1] < footerContainer.getAbsoluteY())
            headerContainer.handleDrag(xPoints, yPoints);
        else
        if(Math.abs(pressY - yPoints[yPoints.length - 1]) > 30)
            mainContainer.handleDrag(xPoints, yPoints);
    }

    public final void pointerReleased(int x, int y)
    {
        // A release more than 100 pixels left of the press asks for the next item (NextId), and
        // more than 100 right for the previous one (PreviousId). For example, a press at x 250 and
        // a release at 120 gives 130, so the next item. Both show the loader while the thread runs.
        releaseX = x;
        releaseY = y;
        // a horizontal swipe below the image strip requests another item
        if(pressX - releaseX > 100 && y > footerContainer.getAbsoluteY())
        {
            (new NextItemThread(this)).start();
            App.loaderScreen.show();
        } else
        if(pressX - releaseX < -100 && y > footerContainer.getAbsoluteY())
        {
            (new PreviousItemThread(this)).start();
            App.loaderScreen.show();
        }
        super.pointerReleased(x, y);
    }

    public final void actionPerformed(Event event)
    {
        BackCommand command;
        // Back returns to the previous history entry's list when there is one; the current entry
        // is removed either way.
        if((command = event.getCommand()) == backCommand)
            if(App.history.size() > 1)
            {
                // Index size minus 2 is the entry before the current one.
                HistoryEntry historyentry = (HistoryEntry)App.history.elementAt(App.history.size() - 2);
                // Opened from an icon grid: back to the grid (its entry holds tiles, not list rows).
                if(historyentry.title.equals("Icons"))
                {
                    App.navigator.refresh();
                    App.history.removeElement(App.history.lastElement());
                    return;
                }
                // The items are copied into the list's own vector, so the list and the history
                // entry do not share it.
                App.midlet.subListView.items.removeAllElements();
                for(int i = 0; i < historyentry.items.size(); i++)
                    App.midlet.subListView.items.addElement(historyentry.items.elementAt(i));

                App.midlet.subListView.show();
                App.history.removeElement(App.history.lastElement());
                return;
            } else
            {
                App.midlet.mainMenu.show();
                App.history.removeElement(App.history.lastElement());
                return;
            }
    }

    /**
     * Adds one image with a faded mirrored reflection under it to the strip. Null data adds
     * nothing. canSave attaches a save action named fileName to the image.
     */
    private void loadImageStrip(byte imageData[], boolean canSave, String fileName)
    {
        if(imageData != null)
        {
            Image2 image2 = Image2.createImage(imageData, 0, imageData.length);
            Button imageButton = new Button(image2);
            Button spacerButton = new Button();
            imageButton.setBorder(null);
            imageButton.setSelectedStyle(imageButton.getPressedStyle());
            imageButton.setPressedStyle(imageButton.getPressedStyle());
            spacerButton.setBorder(null);
            spacerButton.setSelectedStyle(spacerButton.getPressedStyle());
            spacerButton.setPressedStyle(spacerButton.getPressedStyle());
            if(canSave)
                imageButton.addActionListener(new ImageSaveCommand(this, fileName, imageData));
            // flipped copy of the image, cut into rows that fade out below it
            Image image = Image.createImage(imageData, 0, imageData.length);
            // TRANS_MIRROR_ROT180 is the vertical mirror, so the copy is upside down.
            image = Image.createImage(image, 0, 0, image.getWidth(), image.getHeight(), Sprite.TRANS_MIRROR_ROT180);
            // The copy is re-encoded to bytes because the strip rows are cut from an Image2, not a
            // platform Image.
            ImageEncoder encoder = new ImageEncoder();
            imageData = encoder.encode(image);
            Image2 stripImage = Image2.createImage(imageData, 0, imageData.length);
            Panel panel;
            (panel = new Panel(new FlowLayout(2))).addComponent(imageButton);
            // Twelve 2 pixel rows start at y 2 and step by 2 up to y 24, with alpha falling from
            // 120 to 10. For example, row 3 is cut at y 6 with alpha 100. The flipped image needs
            // at least 26 rows.
            int row = 0;
            for(int alpha = 12; alpha > 0; alpha--)
            {
                row++;
                Button stripButton = new Button();
                stripButton.setBorder(null);
                stripButton.setSelectedStyle(stripButton.getPressedStyle());
                stripButton.setPressedStyle(stripButton.getPressedStyle());
                stripButton.setIcon(stripImage.subImage(0, row << 1, image2.getWidth(), 2, false).modifyAlpha((byte)(alpha * 10)));
                stripButton.getStyle().setPadding(0, 0, 2, 0);
                stripButton.getSelectedStyle().setPadding(0, 0, 2, 0);
                stripButton.getDisabledStyle().setPadding(0, 0, 2, 0);
                stripButton.getPressedStyle().setPadding(0, 0, 2, 0);
                stripButton.getStyle().setMargin(0, 0, 2, 0);
                stripButton.getSelectedStyle().setMargin(0, 0, 2, 0);
                stripButton.getDisabledStyle().setMargin(0, 0, 2, 0);
                stripButton.getPressedStyle().setMargin(0, 0, 2, 0);
                panel.addComponent(stripButton);
            }

            // Focus starts on the image itself, not on a reflection row.
            panel.setFocused(imageButton);
            headerContainer.addComponent(panel);
        }
    }

    /**
     * Rebuilds the screen for one item: it clears the strip, the footer and any description, then
     * adds the buttons the item's fields call for. Images are downloaded on the calling thread.
     */
    public final void showItem(ContentItem item)
    {
        nextId = item.nextId;
        previousId = item.previousId;
        nextTagId = item.nextTagId;
        sequence = item.sequence;
        footerContainer.setLayout(new AlignedLayout(4));
        footerContainer.removeAll();
        headerContainer.removeAll();
        if(mainContainer.contains(descriptionView))
            mainContainer.removeComponent(descriptionView);
        if(layoutMode == 1)
        {
            for(int i = 0; i < item.imageNames.length; i++)
            {
                if(item.imageNames.length == 1)
                    headerContainer.setLayout(new AlignedLayout(4));
                else
                    headerContainer.setLayout(new FlowLayout(1));
                byte imageData[] = ServerClient.downloadBytes(item.imageBaseUrl + item.imageNames[i]);
                // Only items with an empty purchaseCode get a save action on their images.
                if(item.purchaseCode.equals(""))
                    loadImageStrip(imageData, true, item.imageNames[i]);
                else
                    loadImageStrip(imageData, false, item.imageNames[i]);
            }

        }
        // With no price of either kind, the first button toggles the description. Otherwise it is
        // a purchase or view button handled by PurchaseListener.
        if(item.price.equals("") && item.subscriptionPrice.equals(""))
        {
            // Language 2 uses the plain image names and the English title; other languages use the
            // _ar variants.
            if(App.language == 2)
                viewButton = createToggleButton("text_on", "text_off");
            else
                viewButton = createToggleButton("text_on_ar", "text_off_ar");
            footerContainer.addComponent(viewButton);
            viewButton.addActionListener(new DescriptionListener(this, item));
        } else
        {
            // pp always gets the purchase button, and vp gets it only when the action is
            // Subscribe. Every other type, vv included, gets the view button with
            // purchaseEnabled false.
            if(item.accessType.equals("pp"))
            {
                viewButton = createToggleButton("purchase_on", "purchase_off");
                purchaseEnabled = true;
            } else
                if(item.accessType.equals("vp"))
                {
                    if(!item.subscriptionAction.equals("Unsubscribe") && item.subscriptionAction.equals("Subscribe"))
                    {
                        viewButton = createToggleButton("purchase_on", "purchase_off");
                        purchaseEnabled = true;
                    } else
                    {
                        purchaseEnabled = false;
                        viewButton = createToggleButton("view", "viewoff");
                    }
                }
            else
            {
                purchaseEnabled = false;
                viewButton = createToggleButton("view", "viewoff");
            }
            footerContainer.addComponent(viewButton);
            viewButton.addActionListener(new PurchaseListener(this, item));
        }
        if(item.subscriptionAction.equals("Unsubscribe"))
        {
            if(App.language == 2)
                subscribeButton = createToggleButton("cancel_on", "cancel_off");
            else
                subscribeButton = createToggleButton("cancel_on_ar", "cancel_off_ar");
            footerContainer.addComponent(subscribeButton);
        } else
        if(item.subscriptionAction.equals("Subscribe"))
        {
            if(App.language == 2)
                subscribeButton = createToggleButton("subscribe_on", "subscribe_off");
            else
                subscribeButton = createToggleButton("subscribe_on_ar", "subscribe_off_ar");
            footerContainer.addComponent(subscribeButton);
        }
        // Any non-empty subscriptionAction gets SubscribeListener.
        if(!item.subscriptionAction.equals(""))
            subscribeButton.addActionListener(new SubscribeListener(this, item));
        // Music and video buttons share the mediaButton field. Both stay in the footer, and
        // the field keeps the last one added.
        if(!item.musicUrl.equals(""))
        {
            mediaButton = createToggleButton("playmusic-on", "playmusic-off");
            footerContainer.addComponent(mediaButton);
            mediaButton.addActionListener(new PlayMusicListener(this, item));
        }
        if(!item.videoUrl.equals(""))
        {
            mediaButton = createToggleButton("playvideo-on", "playvideo-off");
            footerContainer.addComponent(mediaButton);
            mediaButton.addActionListener(new PlayVideoListener(this, item));
        }
        if(App.language == 2)
        {
            setTitle(item.titleEn);
            shareButton = createToggleButton("share_on", "share_off");
        } else
        {
            setTitle(item.titleAr);
            shareButton = createToggleButton("share_on_ar", "share_off_ar");
        }
        shareButton.addActionListener(new ShareListener(this, item));
        // The share button is left out while the item has a purchaseCode; PurchaseListener adds it
        // after a successful purchase.
        if(item.purchaseCode.equals(""))
            footerContainer.addComponent(shareButton);
    }

    /**
     * Creates and prefetches a player for url. Returns false when creation or prefetch fails, and
     * the caller then closes the media dialog.
     */
    public final boolean startPlayer(String url)
    {
        player = null;
        try
        {
            System.out.println(url);
            player = Manager.createPlayer(url);
            // prefetch also realizes the player, so realize then returns at once.
            player.prefetch();
            player.realize();
            // The listener receives endOfMedia and resets the dialog buttons.
            player.addPlayerListener(new MediaPlayerListener(this));
            return true;
        }
        catch(IOException e)
        {
            return false;
        }
        catch(MediaException e)
        {
            return false;
        }
    }

    /**
     * The icon starts as the off image, and IconToggleListener swaps in the on image while
     * focused. The pressed style reuses the selected style, so a press looks like focus.
     */
    private Button createToggleButton(String on, String off)
    {
        Button toggleButton;
        (toggleButton = new Button()).setBorder(null);
        toggleButton.setPressedStyle(toggleButton.getSelectedStyle());
        toggleButton.setAlignment(0);
        toggleButton.setIcon(MTNSTYLE.resources.getImage(off));
        toggleButton.addFocusListener(new IconToggleListener(this, toggleButton, on, off));
        super.pointerPressed(pressX, pressY);
        return toggleButton;
    }

    /**
     * These static accessors give other classes in the package the item's request ids and pointer
     * positions.
     */
    static String getNextTagId(DetailsScreen details)
    {
	return details.nextTagId;
    }

    static String getSequence(DetailsScreen details)
    {
	return details.sequence;
    }

    static String getNextId(DetailsScreen details)
    {
	return details.nextId;
    }

    static String getPreviousId(DetailsScreen details)
    {
	return details.previousId;
    }

    static int getReleaseX(DetailsScreen details)
    {
	return details.releaseX;
    }

    static int getPressX(DetailsScreen details)
    {
	return details.pressX;
    }

    static int getReleaseY(DetailsScreen details)
    {
	return details.releaseY;
    }

    static int getPressY(DetailsScreen details)
    {
	return details.pressY;
    }
}
