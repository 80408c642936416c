/*
 * Exercises the main menu of a registered user: Exit with cancel, the switch between Arabic and
 * English, and what the loader and an alert do when a connection breaks. Setup starts the app in
 * English, waits for the terms screen and registers, and every test then begins on the menu that
 * this leaves. The language test swaps the menu form for a new instance, so it waits for a form
 * other than the one it held. The connection test sends the app's HTTP traffic to a local socket
 * that accepts a connection and then drops it, and it restores the proxy port afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

import Main.App;
import Main.MTNSTYLE;

/** Job: a registered user works the home grid and its soft-key commands. */
public class MenuTest {
    @BeforeClass
    public static void registered() throws Exception {
        Harness.start("en");
        Harness.waitForm("TermsScreen");
        Harness.register();
    }

    static Button tile(int i) {
        return (Button) Harness.form().components.elementAt(i);
    }

    /**
     * Looks up the key in the current language, with "" as the default, so the asserts follow a
     * language switch.
     */
    static String l(String key) {
        return Resources.getInstance().localize(key, "");
    }

    @Test
    public void exitCancelledStaysOnTheMenu() throws Exception {
        Form2 menu = Harness.form();
        Harness.command(l("Exit"));
        assertTrue(Harness.form() instanceof AlertDialog);
        Harness.command(l("cancel"));
        // Cancelling the exit alert returns to the same menu instance.
        assertSame(menu, Harness.form());
    }

    /** The switch saves the other language in record 4 and runs startApp again in the same MIDlet. */
    @Test
    public void languageSwitchRestartsInTheOtherLanguage() throws Exception {
        Form2 menu = Harness.form();
        Harness.command(l("arabic"));
        // Both the old and the new form are MainMenuScreen, so the wait also requires a different
        // instance.
        Harness.waitFor("new menu", new Harness.Check() {
            public boolean ok() {
                return Harness.form() instanceof Main.MainMenuScreen && Harness.form() != menu;
            }
        });
        assertEquals(1, App.language);
        // Record 4 of the settings store now holds "1", the value also seen in App.language.
        assertEquals("1", RecordStoreUtil.getRecord(4, RecordStoreUtil.settingsStore));
        assertEquals("خروج", l("Exit"));
        assertSame(MTNSTYLE.resources.getImage("firstpageONAr0"), tile(0).icon);
        assertSame(MTNSTYLE.resources.getImage("firstpageAr1"), tile(1).icon);
        final Form2 arabic = Harness.form();
        Harness.command("English");
        Harness.waitFor("English menu", new Harness.Check() {
            public boolean ok() {
                return Harness.form() instanceof Main.MainMenuScreen && Harness.form() != arabic;
            }
        });
        assertEquals("Exit", l("Exit"));
    }

    /** The loader shows while the request hangs; when the connection breaks it goes and the popup comes. */
    @Test
    public void failedConnectionHidesTheLoaderAndShowsThePopup() throws Exception {
        // A port-0 server socket on loopback with a backlog of 1. Pointing http.proxyPort at it
        // sends the app's next request here, where nothing answers.
        ServerSocket dead = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty("http.proxyPort", "" + dead.getLocalPort());
        try {
            Harness.tap(tile(0));
            // The 5000 ms timeout makes accept throw instead of hanging the build if the app never
            // connects.
            dead.setSoTimeout(5000);
            Socket s = dead.accept();
            // While the accepted socket stays silent, the request is pending and the loader screen
            // must be open.
            assertTrue(Engine.getInstance().isOpen(App.loaderScreen));
            s.close();
            dead.close();
            Harness.waitFor("popup", new Harness.Check() {
                public boolean ok() {
                    return !Engine.getInstance().isOpen(App.loaderScreen) && Harness.form() instanceof AlertDialog;
                }
            });
            Harness.text("No connection found.");
        } finally {
            dead.close();
            // The app's traffic goes back to the harness server's port, even after a failure, so
            // later tests reach it again.
            System.setProperty("http.proxyPort", "" + Harness.server.getPort());
        }
    }
}
