/*
 * Drives the registered app through its list screens as a user would: the wallpaper list with its
 * filter and More paging, the icon grid, the inbox opened by an incoming SMS, the subscription
 * list with server-dependent flips, and replies that arrive chunked or broken. A class-level setup
 * registers once, and every test starts from the main menu with an empty App.history, so the
 * history sizes asserted after each Back count only that test's screens. The helpers poll the
 * current form through Harness until the expected class and first row appear, then tap rows, soft
 * keys or the More button. Tests that change the server's behaviour restore it in finally blocks
 * so the next test sees the default server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import Main.App;
import Main.ListItem;
import Main.MTNSTYLE;

/** Jobs: the image list (search, More, selection), the icon grid, the inbox, the subscriptions; Back through the history. */
public class ListsTest {
    @BeforeClass
    public static void startRegistered() throws Exception {
        // Registration happens once for the whole class; the tests rely on the app staying
        // registered between them.
        Harness.start("en");
        Harness.register();
    }

    /** Each test starts at the main menu with an empty history. */
    @Before
    public void atMenu() throws Exception {
        // If an earlier test left the app away from the menu, the history is cleared before the
        // menu is shown, so the Back counts below start at zero.
        if (!(Harness.form() instanceof Main.MainMenuScreen)) {
            App.history.removeAllElements();
            App.midlet.mainMenu.show();
        }
        Harness.waitForm("MainMenuScreen");
    }

    /** The rows the current form's list shows, as "title|name" joined by ", ". */
    static String rows() {
        List l = (List) Harness.find("List");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < l.size(); i++) {
            ListItem it = (ListItem) l.getItem(i);
            // A row with an empty name shows only its title, with no "|" separator. Inbox
            // categories look like this.
            sb.append(i > 0 ? ", " : "").append(it.title).append(it.name.equals("") ? "" : "|" + it.name);
        }
        return sb.toString();
    }

    /** Waits until the current form (a class of that name) shows rows starting with this title. */
    static void waitRows(final String form, final String first) throws Exception {
        Harness.waitFor(form + " with " + first, new Harness.Check() {
            public boolean ok() {
                try {
                    // While screens change, the current form may have no List yet or a list of
                    // another kind. The Check then fails through an exception, and that counts as
                    // not ready yet instead of ending the test.
                    return Harness.form().getClass().getName().endsWith(form) && rows().startsWith(first);
                } catch (RuntimeException e) {
                    return false;
                } catch (AssertionError e) {
                    return false;
                }
            }
        });
        // settle runs only after the matching rows appear, so a caller's later taps and asserts
        // see the finished screen.
        Harness.settle();
    }

    /** Waits until the More button is laid out: it is added last, after the list is shown. */
    static Component waitMore() throws Exception {
        Harness.waitFor("More", new Harness.Check() {
            public boolean ok() {
                try {
                    // The button can exist before it is laid out. A width of 0 means it cannot yet
                    // be tapped at a real position.
                    return Harness.text("More").getWidth() > 0;
                } catch (AssertionError e) {
                    return false;
                }
            }
        });
        Harness.idle();
        return Harness.text("More");
    }

    static void more() throws Exception {
        Harness.tap(waitMore());
    }

    static void menuTile(int i) throws Exception {
        // A menu tile is addressed by its position in the form's components: 0 opens the wallpaper
        // list and 1 the icon grid.
        Harness.tap((Component) Harness.form().components.elementAt(i));
    }

    /** Taps row i of the current form's list. */
    static void tapRow(int i) throws Exception {
        Harness.tapRow((List) Harness.find("List"), i);
    }

    static Object alertText() throws Exception {
        // AlertDialog keeps its text in a private field named text, so reflection reads it from
        // the dialog that waitForm returns.
        java.lang.reflect.Field f = AlertDialog.class.getDeclaredField("text");
        f.setAccessible(true);
        return f.get(Harness.waitForm("AlertDialog"));
    }

    @Test
    public void imageListShowsSearchesAndOpensItsRows() throws Exception {
        menuTile(0);
        waitRows("SearchListScreen", "Desert Sunset|Golden dunes at dusk.");
        assertEquals("Wallpapers", Harness.title(Harness.form()));
        assertEquals("Desert Sunset|Golden dunes at dusk., City Lights|The skyline by night., "
            + "Palm Grove|Palms by the oasis., Sea Breeze|Waves on the shore.", rows());
        final List list = (List) Harness.find("List");
        // Row images load in the background. The test waits for the fourth row to get its image
        // before it filters the list.
        Harness.waitFor("row images", new Harness.Check() {
            public boolean ok() {
                return ((ListItem) list.getItem(3)).image != null;
            }
        });
        // a row image the server has not: one try, then the fallback image
        final ListItem broken = new ListItem();
        broken.loadImage("http://apps.example/app/Image.aspx?s=row&id=none");
        Harness.waitFor("fallback image", new Harness.Check() {
            public boolean ok() {
                return broken.image == MTNSTYLE.resources.getImage("checkon");
            }
        });
        // the filter matches the title's letters in any case; blank text keeps every row
        Harness.type(Harness.find("TextField"), "bReEz");
        assertEquals("Sea Breeze|Waves on the shore.", rows());
        // A single space counts as blank, so the list goes back to all 4 rows.
        Harness.type(Harness.find("TextField"), " ");
        assertEquals(4, list.size());
        tapRow(1);
        Harness.waitForm("DetailsScreen");
        // Tapping the second row sends a details request for that row, and the DetailsScreen takes
        // the row's title.
        assertEquals("10[4[wall[w2", Harness.lastRequest());
        assertEquals("City Lights", Harness.title(Harness.form()));
        Harness.command("Back");
        waitRows("SearchListScreen", "Desert Sunset");
        // The one entry is the list itself. A second Back empties the history and returns to the
        // menu.
        assertEquals(1, App.history.size());
        Harness.command("Back");
        Harness.waitForm("MainMenuScreen");
        assertEquals(0, App.history.size());
    }

    @Test
    public void moreShowsTheNextPageAndBackReturnsThroughTheHistory() throws Exception {
        menuTile(0);
        waitRows("SearchListScreen", "Desert Sunset");
        more();
        waitRows("SearchListScreen", "Mountain Path");
        // More asks the server for page 2 and pushes a second history entry instead of replacing
        // the first page.
        assertEquals("10[4[wall[page2", Harness.lastRequest());
        assertEquals("Mountain Path|A trail above the clouds., Old Town|Lanes of the old market.", rows());
        assertEquals(2, App.history.size());
        // two entries: back to the previous page
        Harness.command("Back");
        waitRows("SearchListScreen", "Desert Sunset");
        assertEquals("Wallpapers", Harness.title(Harness.form()));
        assertEquals(1, App.history.size());
        // one entry: back to the menu
        Harness.command("Back");
        Harness.waitForm("MainMenuScreen");
        assertEquals(0, App.history.size());
    }

    @Test
    public void iconGridSwapsImagesOpensTilesAndComesBack() throws Exception {
        menuTile(1);
        Form2 grid = Harness.waitForm("ListScreen");
        // The grid comes from a request of its own and shows 4 button tiles, with the first
        // focused on arrival.
        assertEquals("2[4[2", Harness.lastRequest());
        assertEquals(4, grid.components.size());
        Button first = (Button) grid.components.elementAt(0), second = (Button) grid.components.elementAt(1);
        assertSame(first, grid.getFocused());
        // Moving focus right sets the first tile back to its plain image and gives the second its
        // tilesel image, so icons follow the focus.
        Harness.key(Canvas.RIGHT);
        assertSame(MTNSTYLE.resources.getImage("tile1"), first.icon);
        assertSame(MTNSTYLE.resources.getImage("tilesel2"), second.icon);
        Harness.command("More");
        // More on the grid only opens an alert with this fixed text; ok closes it and the grid
        // stays.
        assertEquals("Not implementd yet", alertText());
        Harness.command("ok");
        // a text tile: its details, and Back to the grid
        Harness.key(Canvas.DOWN);
        Harness.fire();
        Harness.waitForm("DetailsScreen");
        assertEquals("10[4[fun[q1", Harness.lastRequest());
        Harness.command("Back");
        assertSame(grid, Harness.waitForm("ListScreen"));
        assertEquals(1, App.history.size());
        // a list tile: its list, and Back to the grid
        Harness.key(Canvas.LEFT);
        Harness.fire();
        waitRows("SearchListScreen", "The Lazy Student");
        Harness.command("Back");
        assertSame(grid, Harness.waitForm("ListScreen"));
        assertEquals(1, App.history.size());
        Harness.command("Back");
        Harness.waitForm("MainMenuScreen");
        assertEquals(0, App.history.size());
    }

    @Test
    public void inboxMarksTheNotifiedCategoryOpensMessagesAndPages() throws Exception {
        // An incoming SMS alone opens the inbox category list; no menu tap is needed.
        Harness.server.sendSms("6969**ib2");
        waitRows("SearchListScreen", "News");
        assertEquals("104[4", Harness.lastRequest());
        assertEquals("News, Offers, Sport, Music", rows());
        List cats = (List) Harness.find("List");
        for (int i = 0; i < cats.size(); i++) {
            // Only the category named in the SMS, index 1 here, is checked.
            assertEquals(i == 1, ((ListItem) cats.getItem(i)).checked);
        }
        more();
        waitRows("SearchListScreen", "Travel");
        assertEquals("10[4[inbox[page2", Harness.lastRequest());
        // Inbox paging pushes history just like the wallpaper list: two entries after More.
        assertEquals(2, App.history.size());
        Harness.command("Back");
        waitRows("SearchListScreen", "News");
        tapRow(1);
        waitRows("SearchListScreen", "Double Minutes");
        assertEquals("10[4[inbox[ib2", Harness.lastRequest());
        // Opening the notified category clears App.highlightedId, and its messages show under the
        // category's title.
        assertEquals("", App.highlightedId);
        assertEquals("Offers", Harness.title(Harness.form()));
        ListItem message = (ListItem) ((List) Harness.find("List")).getItem(0);
        // The first message shows the msgRead image.
        assertSame(MTNSTYLE.resources.getImage("msgRead"), message.image);
        tapRow(0);
        Harness.waitForm("DetailsScreen");
        assertEquals("10[4[ib2[m3", Harness.lastRequest());
        Harness.command("Back");
        waitRows("SearchListScreen", "Double Minutes");
    }

    @Test
    public void subscriptionFlipsOnlyWhenTheServerAcceptsAndGroupsOpenTheirList() throws Exception {
        Harness.command("Subscriptions");
        waitRows("SubscriptionScreen", "Daily Wallpaper");
        // The rows can show before the More button is added. Waiting for More means the load, and
        // the request being asserted, have finished.
        waitMore();
        assertEquals("902[4", Harness.lastRequest());
        ListItem daily = (ListItem) ((List) Harness.find("List")).getItem(0);
        ListItem news = (ListItem) ((List) Harness.find("List")).getItem(1);
        // subscribed holds the strings "0" and "1", not booleans. The asserts below read the same
        // ListItem objects, so they see flips made in place.
        assertEquals("0", daily.subscribed);
        assertEquals("1", news.subscribed);
        // unpaid: unsubscribing charges nothing and is accepted, the row flips OFF
        tapRow(1);
        assertEquals("Are you sure you want to unsubscribe from this service: News Alerts", alertText());
        Harness.command("OK");
        assertEquals("You have unsubscribed from News Alerts.", alertText());
        assertEquals("10[4[subs[s2", Harness.lastRequest());
        Harness.command("ok");
        Harness.waitForm("SubscriptionScreen");
        assertEquals("0", news.subscribed);
        // unpaid: subscribing is refused, the row stays OFF
        tapRow(1);
        assertEquals("Are you sure you want to subscribe to this service: News Alerts", alertText());
        Harness.command("OK");
        assertTrue(((String) alertText()).indexOf("not accepted") > 0);
        Harness.command("ok");
        assertEquals("0", news.subscribed);
        // The paid setting is reset in finally so a failing assertion cannot leave later tests
        // with a paying server.
        Harness.server.setPaid(true);
        try {
            tapRow(0);
            assertEquals("Are you sure you want to subscribe to this service: Daily Wallpaper", alertText());
            Harness.command("OK");
            // An accepted subscription reports its price and flips the row to "1".
            assertEquals("You are now subscribed to Daily Wallpaper (0.50 USD/week).", alertText());
            Harness.command("ok");
            Harness.waitForm("SubscriptionScreen");
            assertEquals("1", daily.subscribed);
        } finally {
            Harness.server.setPaid(false);
        }
        more();
        waitRows("SubscriptionScreen", "Daily Horoscope");
        assertEquals("10[4[subs[page2", Harness.lastRequest());
        // On the subscription list, one Back from page 2 reaches the menu.
        Harness.command("Back");
        Harness.waitForm("MainMenuScreen");
        Harness.command("Subscriptions");
        waitRows("SubscriptionScreen", "Daily Wallpaper");
        // The list is reopened fresh and fully loaded before a group row is tapped.
        waitMore();
        // a group: no confirmation, its services come as a list of their own
        tapRow(3);
        waitRows("SubscriptionScreen", "Football Scores");
        assertEquals("10[4[subs[grp", Harness.lastRequest());
    }

    /**
     * Replies with no Content-Length (chunked) fill the list, its row images and a subscription's
     * answer; a reply lacking keys, or one that is no reply, takes the busy indicator down and
     * says so.
     */
    @Test
    public void repliesWithoutLengthWorkAndBrokenRepliesEndTheWait() throws Exception {
        try {
            // With relay set, replies come chunked, without Content-Length. The list, the row
            // images and the subscription answer must all still work.
            Harness.relay("");
            menuTile(0);
            waitRows("SearchListScreen", "Desert Sunset");
            final ListItem row = (ListItem) ((List) Harness.find("List")).getItem(3);
            Harness.waitFor("row image", new Harness.Check() {
                public boolean ok() {
                    return row.image != null;
                }
            });
            assertNotSame(MTNSTYLE.resources.getImage("checkon"), row.image); // the failed download's image
            Harness.command("Back");
            Harness.waitForm("MainMenuScreen");
            Harness.command("Subscriptions");
            waitRows("SubscriptionScreen", "Daily Wallpaper");
            tapRow(2);
            assertEquals("Are you sure you want to subscribe to this service: Joke of the Day", alertText());
            Harness.command("OK");
            assertTrue(((String) alertText()).indexOf("not accepted") > 0);
            Harness.command("ok");
            // A reply that is no reply at all ends in an alert titled "Alert" and then returns to
            // the subscription list.
            Harness.relay("Service Unavailable");
            tapRow(2);
            Harness.command("OK");
            assertEquals("Alert", Harness.title(Harness.waitForm("AlertDialog")));
            Harness.waitForm("SubscriptionScreen");
            Harness.command("Back");
            // Each reply carries only a TagID under the tag that the screen expects, so it lacks
            // the keys the screen needs. Indexes 0 and 1 open the two menu tiles, 2 opens
            // Subscriptions and 3 opens the Inbox. Each one must give an alert, and ok must return
            // to the menu.
            String[] tags = {"ListViewImage", "Icons", "ViewAllListSub", "InboxCategory"};
            for (int i = 0; i < tags.length; i++) {
                Harness.waitForm("MainMenuScreen");
                Harness.relay("{\"" + tags[i] + "\":{\"TagID\":\"2\"}}");
                if (i < 2) {
                    menuTile(i);
                } else {
                    Harness.command(i == 2 ? "Subscriptions" : "Inbox");
                }
                Harness.waitForm("AlertDialog");
                Harness.command("ok");
            }
            Harness.waitForm("MainMenuScreen");
            // The same broken reply through a menu tile shows the alert and then comes back to the
            // menu.
            Harness.relay("Service Unavailable");
            menuTile(0);
            assertEquals("Alert", Harness.title(Harness.waitForm("AlertDialog")));
            Harness.waitForm("MainMenuScreen");
        } finally {
            // Relay is reset in finally so the other test classes get normal replies even if this
            // test fails.
            Harness.relay(null);
        }
    }
}
