package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs of the item details screen (DetailsScreen and its listeners), acted as a user. */
public class DetailsTest {

    @BeforeClass
    public static void register() throws Exception {
        // Runs once for the class: the program starts in English and registers, and every test
        // then shares that session and server.
        Harness.start("en");
        Harness.register();
    }

    /** Back (answering any dialog) to the image list (from the menu if need be), then a row's details. */
    static void openWall(int row, String title) throws Exception {
        // Backs out until the main menu or the Wallpapers list shows. Each pass handles one form
        // and loops, because an answer or a Back can open another dialog or screen.
        while (!(Harness.form() instanceof Main.MainMenuScreen || "Wallpapers".equals(Harness.title(Harness.form())))) {
            Form2 f = Harness.form();
            // A dialog without commands cannot be answered, and Harness.command would throw an
            // AssertionError, so it is disposed instead.
            if (f instanceof AlertDialog && f.commands.isEmpty()) {
                ((AlertDialog) f).dispose(); // left open by a failed test
                Harness.idle();
                continue;
            }
            // A dialog gets its last command, as Harness.register answers alerts; any other form
            // needs a Back command, or Harness.command throws.
            Harness.command(f instanceof AlertDialog ? ((BackCommand) f.commands.lastElement()).getText() : "Back");
        }
        if (Harness.form() instanceof Main.MainMenuScreen) {
            // From the menu, the first Button in the tree is tapped; the next line waits for the
            // list screen it opens.
            Harness.tap(Harness.find("Button"));
        }
        // Rows come from a server reply, so tapping before they exist would hit no row.
        waitRows(((Main.SearchListScreen) Harness.waitForm("SearchListScreen")).itemList);
        Harness.tapRow(((Main.SearchListScreen) Harness.form()).itemList, row);
        waitTitle(title);
    }

    static void waitRows(final List l) throws Exception {
        // Harness.waitFor polls every 50 ms, 600 times, so it times out after about 30 s.
        Harness.waitFor("rows", new Harness.Check() {
            public boolean ok() {
                return l.size() > 0;
            }
        });
    }

    static void waitTitle(final String t) throws Exception {
        Harness.waitFor(t, new Harness.Check() {
            public boolean ok() throws Exception {
                return t.equals(Harness.title(Harness.form()));
            }
        });
        // The title can change before queued events have run; idle lets them run before the test
        // acts.
        Harness.idle();
    }

    /** The title is set before the reply handler shows the screen again; that comes 300 ms later. */
    static void waitSwipe(String title) throws Exception {
        waitTitle(title);
        // 600 ms is twice the 300 ms delay, so the screen is shown again before the next swipe or
        // Back.
        Thread.sleep(600);
    }

    static String dialogText() throws Exception {
        // AlertDialog's text is private and read by reflection; while no dialog shows this returns
        // null, and answer keeps polling.
        java.lang.reflect.Field t = AlertDialog.class.getDeclaredField("text");
        t.setAccessible(true);
        return Harness.form() instanceof AlertDialog ? (String) t.get(Harness.form()) : null;
    }

    /** Waits for the dialog showing text and presses its command. */
    static void answer(final String text, String command) throws Exception {
        Harness.waitFor(text, new Harness.Check() {
            public boolean ok() throws Exception {
                return text.equals(dialogText());
            }
        });
        Harness.command(command);
    }

    static Vector column() {
        // The form's first component is taken as the column: index 0 the image strip, 1 the button
        // footer, 2 an image label, and 3 the description once it is opened.
        return ((Panel) Harness.form().components.elementAt(0)).components;
    }

    static Vector footer() {
        return ((Panel) column().elementAt(1)).components;
    }

    static Button button(int i) {
        return (Button) footer().elementAt(i);
    }

    static void assertIcon(String name, Component c) {
        // Compared by identity, so the button must hold the same image object the resources return
        // for that name.
        assertSame(name, Main.MTNSTYLE.resources.getImage(name), ((InfoMessage) c).icon);
    }

    static void swipe(int x0, int x1, int y) throws Exception {
        drag(x0, y, x1, y);
    }

    static void drag(int x0, int y0, int x1, int y1) throws Exception {
        // One drag event at the midpoint: (20,250)->(20,100) passes through (20,175).
        Harness.display().pointerPressed(x0, y0);
        Harness.display().pointerDragged((x0 + x1) / 2, (y0 + y1) / 2);
        Harness.display().pointerReleased(x1, y1);
        Harness.idle();
    }

    @Test
    public void imageItemShowsImagesButtonsArrowsAndDescriptionOnce() throws Exception {
        openWall(0, "Desert Sunset");
        Vector strip = ((Panel) column().elementAt(0)).components;
        assertEquals(2, strip.size());
        Vector first = ((Panel) strip.elementAt(0)).components;
        assertEquals(13, first.size()); // the image and 12 faded reflection rows
        assertEquals(2, ((InfoMessage) first.elementAt(5)).icon.getHeight());
        assertEquals(220, ((InfoMessage) column().elementAt(2)).icon.getWidth());
        assertEquals(2, footer().size());
        assertIcon("text_off", button(0));
        assertIcon("share_off", button(1));
        Harness.tap(button(0));
        Harness.tap(button(0));
        assertEquals(4, column().size());
        HtmlView text = (HtmlView) column().elementAt(3);
        assertEquals("Golden dunes at dusk.", text.getText());
        // Dragging up by 150 pixels scrolls the column; the description's bottom must then lie
        // within the display height.
        drag(20, 250, 20, 100); // the column scrolls up to show it
        assertTrue(text.getAbsoluteY() + text.getHeight() <= Engine.getInstance().getDisplayHeight());
    }

    @Test
    public void textItemSwipesAndBackReturnsToItsList() throws Exception {
        openWall(0, "Desert Sunset");
        for (int i = 0; i < 2; i++) {
            // Two Backs: from the details to the Wallpapers list, then to the main menu.
            Harness.command("Back");
        }
        // Harness.all puts the form itself at index 0, so index 2 is the form's second descendant
        // in depth-first order.
        Harness.tap((Component) Harness.all(Harness.form()).elementAt(2)); // Fun Zone grid
        Harness.waitForm("ListScreen");
        Harness.tap((Component) Harness.all(Harness.form()).elementAt(3)); // its Jokes tile
        waitRows(((Main.SearchListScreen) Harness.waitForm("SearchListScreen")).itemList);
        Harness.tapRow(((Main.SearchListScreen) Harness.form()).itemList, 0);
        waitTitle("The Lazy Student");
        assertEquals(0, ((Panel) column().elementAt(0)).components.size());
        assertIcon("text_on", button(0)); // no images: the focus starts here
        Harness.key(Canvas.RIGHT);
        assertIcon("text_off", button(0));
        assertIcon("share_on", button(1));
        // Right to left at y=150 opens the next item; this item has no image strip there to scroll
        // instead.
        swipe(200, 40, 150);
        waitSwipe("The Doctor");
        swipe(200, 40, 150);
        waitSwipe("The Calendar");
        Harness.command("Back");
        assertEquals("Jokes", Harness.title(Harness.waitForm("SearchListScreen")));
    }

    @Test
    public void swipeLeftOpensNextRightPreviousBackToList() throws Exception {
        openWall(0, "Desert Sunset");
        int before = Harness.server.getRequests().size();
        // y=100 lies on the image strip, so the swipe scrolls the strip and sends no request;
        // y=240 lies below it and pages to another item.
        swipe(200, 40, 100); // on the image strip: scrolls it, asks nothing
        assertEquals(before, Harness.server.getRequests().size());
        swipe(200, 40, 240);
        waitSwipe("City Lights");
        assertEquals("10[4[wall[w2", Harness.lastRequest());
        swipe(40, 200, 240);
        waitSwipe("Desert Sunset");
        assertEquals("10[4[wall[w1", Harness.lastRequest());
        Harness.command("Back");
        assertEquals("Wallpapers", Harness.title(Harness.waitForm("SearchListScreen")));
    }

    @Test
    public void purchaseUnpaidUnlocksNothingPaidShowsShareAndDescription() throws Exception {
        openWall(1, "City Lights");
        assertEquals(1, footer().size()); // pp: purchase, no share while locked
        assertIcon("purchase_off", button(0));
        Harness.tap(button(0));
        answer("Do you want to purchase City Lights for 0.99 USD?", "OK");
        answer("Your purchase of \"City Lights\" was not completed: your balance is not sufficient.", "OK");
        assertEquals("10[4[wall[w2[pp", Harness.lastRequest());
        assertEquals(1, footer().size());
        // Paid replies are switched on only inside try, so an assertion failure cannot leave the
        // server answering as paid for later tests.
        Harness.server.setPaid(true);
        try {
            Harness.tap(button(0));
            answer("Do you want to purchase City Lights for 0.99 USD?", "OK");
            answer("You have bought \"City Lights\" for 0.99 USD. Enjoy!", "OK");
        } finally {
            Harness.server.setPaid(false);
        }
        assertEquals(2, footer().size());
        assertIcon("share_off", button(1));
        assertIcon("text_off", button(0));
        Harness.tap(button(0));
        assertEquals("The skyline by night.", ((HtmlView) column().elementAt(3)).getText());
    }

    /**
     * A purchase answered with no Content-Length (chunked) shows its answer; one answered with no
     * reply, or an image item whose reply lacks keys, ends with a message.
     */
    @Test
    public void repliesWithoutLengthOrLackingKeys() throws Exception {
        openWall(1, "City Lights");
        try {
            // "" relays every reply unchanged but chunked; the purchase must still be refused as
            // usual.
            Harness.relay("");
            Harness.tap(button(0));
            answer("Do you want to purchase City Lights for 0.99 USD?", "OK");
            answer("Your purchase of \"City Lights\" was not completed: your balance is not sufficient.", "OK");
            // Main.aspx now answers this plain text instead of JSON, and the program shows an
            // Alert and then its details screen again.
            Harness.relay("Service Unavailable");
            Harness.tap(button(0));
            answer("Do you want to purchase City Lights for 0.99 USD?", "OK");
            assertEquals("Alert", Harness.title(Harness.waitForm("AlertDialog")));
            Harness.waitForm("DetailsScreen");
            Harness.command("Back");
            waitRows(((Main.SearchListScreen) Harness.waitForm("SearchListScreen")).itemList);
            // A reply with only TagID lacks the keys of an image item, so opening a row ends in
            // the "exception" dialog.
            Harness.relay("{\"DetailsViewImage\":{\"TagID\":\"10\"}}");
            Harness.tapRow(((Main.SearchListScreen) Harness.form()).itemList, 0);
            assertEquals("exception", Harness.title(Harness.waitForm("AlertDialog")));
            Harness.command("ok");
            Harness.waitForm("SearchListScreen");
        } finally {
            Harness.relay(null);
        }
    }

    @Test
    public void subscribeThenUnsubscribeFollowsTheReplies() throws Exception {
        openWall(2, "Palm Grove");
        assertIcon("purchase_off", button(0)); // vp, not subscribed: purchase
        assertIcon("subscribe_off", button(1));
        Harness.tap(button(1));
        answer("Do you want to subscribe to Daily Wallpaper?", "OK");
        answer("Your request for Daily Wallpaper was not accepted: your balance is not sufficient.", "ok");
        assertEquals("10[4[wall[w3[ss", Harness.lastRequest());
        assertIcon("subscribe_off", button(1));
        Harness.server.setPaid(true);
        try {
            Harness.tap(button(1));
            answer("Do you want to subscribe to Daily Wallpaper?", "OK");
            answer("You are now subscribed to Daily Wallpaper (0.50 USD/week).", "ok");
        } finally {
            Harness.server.setPaid(false);
        }
        // The subscribe button's icons are checked after UP, as the _off names asserted here
        // expect.
        Harness.key(Canvas.UP);
        assertIcon("cancel_off", button(1));
        assertIcon("viewoff", button(0)); // vp, subscribed: view
        // unpaid: unsubscribing charges nothing and is accepted
        Harness.tap(button(1));
        answer("Do you want to unsubscribe?", "OK");
        answer("You have unsubscribed from Daily Wallpaper.", "ok");
        assertEquals("10[4[wall[w3[uu", Harness.lastRequest());
        Harness.key(Canvas.UP);
        assertIcon("subscribe_off", button(1));
        assertIcon("purchase_off", button(0));
    }

    @Test
    public void viewTypeVvGetsViewButtonAndShare() throws Exception {
        openWall(3, "Sea Breeze");
        assertIcon("viewoff", button(0));
        assertIcon("share_off", button(footer().size() - 1));
    }

    static void openShare() throws Exception {
        openWall(0, "Desert Sunset");
        Harness.tap(button(1));
        Harness.waitFor("share", new Harness.Check() {
            public boolean ok() throws Exception {
                // A width above 0 shows the Send label has been laid out, so tap() has a centre to
                // hit.
                return "share".equals(Harness.title(Harness.form())) && Harness.text("Send").getWidth() > 0;
            }
        });
    }

    @Test
    public void shareSendsTheTypedNumberButNotABlankOne() throws Exception {
        openShare();
        int before = Harness.server.getRequests().size();
        // Two spaces count as blank: Send adds no request and returns to the details screen, so
        // the share form is opened again.
        Harness.type(Harness.find("TextField"), "  ");
        Harness.tap(Harness.text("Send"));
        assertEquals(before, Harness.server.getRequests().size());
        assertTrue(Harness.form() instanceof Main.DetailsScreen);
        Harness.tap(button(1));
        Harness.type(Harness.find("TextField"), "0123456");
        Harness.tap(Harness.text("Send"));
        answer("\"Desert Sunset\" was sent to 0123456.", "ok");
        assertEquals("10[4[wall[w1[0123456", Harness.lastRequest());
    }

    @Test
    public void inviteAContactFoundBySearch() throws Exception {
        openShare();
        Harness.tap(Harness.text("Contacts"));
        List list = (List) Harness.waitForm("ContactSearchForm").components.elementAt(0);
        assertEquals(4, list.size());
        Harness.type(Harness.find("TextField"), "sa");
        Harness.tap(Harness.text("Search"));
        assertEquals(2, list.size());
        Harness.tap(Harness.text("Clear"));
        assertEquals(4, list.size());
        Harness.type(Harness.find("TextField"), "ahmed");
        Harness.tap(Harness.text("Search"));
        assertEquals(0, standin.AddressBook.openLists); // each search closes the lists it opens
        Harness.tapRow(list, 0);
        answer("Send Invitation To Ahmed Hassan", "Invite");
        answer("\"Desert Sunset\" was sent to 201001234567.", "ok");
        assertEquals("10[4[wall[w1[201001234567", Harness.lastRequest());
        Harness.idle();
        assertTrue(Harness.form() instanceof Main.ContactSearchForm); // asked once only
    }

    @Test
    public void tapOnAnUnlockedImageSavesItAsPngLockedOneAsksNothing() throws Exception {
        // Palm Grove is locked (it offers purchase), so tapping its image only keeps the details
        // screen.
        openWall(2, "Palm Grove");
        Harness.tap(Harness.find("Button"));
        assertTrue(Harness.form() instanceof Main.DetailsScreen);
        openWall(0, "Desert Sunset");
        Harness.tap(Harness.find("Button"));
        answer("Save media to", "Save");
        File saved = new File(System.getProperty("user.home"), ".microemulator/filesystem/e/w1a.png");
        assertTrue(saved.length() > 8);
        // On systems without /proc, listFiles returns null and the loop is skipped.
        File[] fds = new File("/proc/self/fd").listFiles(); // the file is closed
        for (int i = 0; fds != null && i < fds.length; i++) {
            assertFalse(fds[i].getCanonicalPath().equals(saved.getCanonicalPath()));
        }
        // The folder does not exist, so saving fails; Harness.text throws unless the dialog shows
        // this message, which makes it the assertion.
        System.setProperty("fileconn.dir.photos", "file:///e/missing/");
        try {
            Harness.tap(Harness.find("Button"));
            answer("Save media to", "Save");
            Harness.waitFor("failure notice", new Harness.Check() {
                public boolean ok() {
                    return Harness.form() instanceof AlertDialog;
                }
            });
            Harness.text("The image was not saved.");
        } finally {
            System.setProperty("fileconn.dir.photos", "file:///e/");
        }
    }
}
