package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job: the first start downloads the theme and shows the terms screen; a second start skips the
 * download; with no network the first start ends with the no-connection alert.
 */
public class StartTest {
    @BeforeClass
    public static void start() throws Exception {
        Harness.start("en");
        Harness.waitForm("TermsScreen");
    }

    @Test
    public void firstStartDownloadsThemeAndShowsTermsSecondStartLoads() throws Exception {
        Harness.waitForm("TermsScreen");
        assertEquals("Please wait until downloading is complete.", startText());
        assertTrue(((Gauge) startForm().get(2)).getLabel().matches("Downloading\\.\\.\\.\\.\\(\\d+%\\)"));
        File theme = new File(System.getProperty("user.home"), ".microemulator/filesystem/c/StyleApp/nokia_theme_styleapp_20_W.res");
        assertEquals(theme.getName(), RecordStoreUtil.getRecord(1, RecordStoreUtil.resourceStore));
        assertTrue(((Field) Harness.find("HtmlView")).getText().startsWith("Terms of use"));
        Button accept = (Button) Harness.text("Accept"), view = (Button) Harness.text("View terms");
        Button cancel = (Button) Harness.text("Cancel");
        // buttons look apart: a border box inside each one's margin, not touching the next
        assertTrue(accept.x + accept.width - accept.getStyle().getMargin(Style.RIGHT) < view.x + view.getStyle().getMargin(Style.LEFT));
        assertTrue(accept.isFocused());
        Harness.key(Canvas.RIGHT);
        Harness.key(Canvas.RIGHT);
        assertTrue(cancel.isFocused());
        Harness.fire(); // Cancel ends the program
        Harness.waitFor("the end", new Harness.Check() {
            public boolean ok() {
                return Harness.ended();
            }
        });

        long saved = theme.lastModified();
        Harness.restart();
        Harness.waitForm("TermsScreen");
        assertEquals("Loading....", startText());
        assertEquals(saved, theme.lastModified());

        // a first start with no network: a few tries, then the no-connection alert ends the program
        RecordStoreUtil.setRecord("".getBytes(), 1, RecordStoreUtil.resourceStore);
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        Harness.restart();
        final boolean[] alerted = new boolean[1];
        Harness.waitFor("the no-connection alert and the end", new Harness.Check() {
            public boolean ok() {
                if (Harness.ended()) {
                    return alerted[0];
                }
                org.microemu.MIDletAccess access = org.microemu.MIDletBridge.getMIDletAccess();
                if (access == null || access.getDisplayAccess() == null) {
                    return false; // the restarted MIDlet has no display yet
                }
                Object shown = access.getDisplayAccess().getCurrent();
                alerted[0] |= shown instanceof Alert && "no internet connection found".equals(((Alert) shown).getString());
                return false;
            }
        });
        Harness.relay(null); // the network back
        assertEquals("", RecordStoreUtil.getRecord(1, RecordStoreUtil.resourceStore));
    }

    static Form startForm() throws Exception {
        java.lang.reflect.Field f = Main.MTNSTYLE.class.getDeclaredField("form");
        f.setAccessible(true);
        return (Form) f.get(Main.App.midlet);
    }

    static String startText() throws Exception {
        return ((StringItem) startForm().get(1)).getText();
    }
}
