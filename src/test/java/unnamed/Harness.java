package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.MonitorInfo;
import java.lang.management.ThreadInfo;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import standin.StandInServer;

/**
 * Starts the stand-in server and the MIDlet in MicroEmulator's headless launcher in this JVM (a
 * fresh emulator file system under a temporary user.home), then acts as a user: keys, taps, soft
 * keys and text into the phone's text box.
 */
public final class Harness {
    public static StandInServer server;

    public static void start(String locale) throws Exception {
        File home = File.createTempFile("phone", "");
        home.delete();
        home.mkdirs();
        System.setProperty("user.home", home.getPath());
        server = StandInServer.start(0);
        String port = "" + server.getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("standin.port", port);
        System.setProperty("standin.contacts", new File("stubs/data/contacts.txt").getAbsolutePath());
        System.setProperty("microedition.locale", locale);
        System.setProperty("fileconn.dir.photos", "file:///e/"); // the phone's photos folder, as stubs/run sets it
        launch();
    }

    /** Starts the MIDlet (again) on the same server and file system. */
    public static void launch() throws Exception {
        Thread t = new Thread() {
            public void run() {
                org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                    "--device", "org/microemu/device/large/device.xml", "--impl", "org.microemu.cldc.file.FileSystem",
                    "--impl", "standin.PhoneExtension", "Main.MTNSTYLE"});
            }
        };
        t.setDaemon(true);
        t.start();
    }

    private static HttpServer relay;

    /**
     * With a reply, the program's requests go through a server of the test's own (their proxy):
     * it passes each one to the stand-in and answers with no Content-Length (chunked), and answers
     * Main.aspx with the reply instead of the stand-in's when the reply is not "". null: the
     * requests go straight to the stand-in again.
     */
    public static void relay(final String reply) throws Exception {
        if (relay != null) {
            relay.stop(0);
            relay = null;
        }
        System.setProperty("http.proxyPort", "" + server.getPort());
        if (reply == null) {
            return;
        }
        relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        relay.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                URI uri = ex.getRequestURI();
                HttpURLConnection c = (HttpURLConnection) new URL("http", "127.0.0.1", server.getPort(),
                    uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())).openConnection(Proxy.NO_PROXY);
                c.setDoOutput(true);
                c.getOutputStream().write(readAll(ex.getRequestBody()));
                byte[] body = readAll(c.getInputStream());
                if (!reply.equals("") && uri.getPath().endsWith("/Main.aspx")) {
                    body = reply.getBytes("UTF-8");
                }
                ex.sendResponseHeaders(200, 0);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        relay.start();
        System.setProperty("http.proxyPort", "" + relay.getAddress().getPort());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1;) {
            out.write(b);
        }
        return out.toByteArray();
    }

    public static Form2 form() {
        return Engine.getInstance().getCurrentForm();
    }

    /** Waits until the current form is of the given class (by simple name) and returns it. */
    public static Form2 waitForm(String simpleName) throws Exception {
        for (int i = 0; i < 600; i++) {
            Form2 f = form();
            if (f != null && f.getClass().getName().endsWith(simpleName)) {
                idle();
                return form();
            }
            Thread.sleep(50);
        }
        Form2 f = form();
        throw new AssertionError("no " + simpleName + " form; current: " + (f == null ? null : f.getClass().getName()));
    }

    /**
     * Waits until the emulator has handed the keys and taps given so far to the canvas (its own
     * event queue runs them later) and the event thread has run everything queued so far.
     */
    public static void idle() throws Exception {
        final boolean[] done = new boolean[2];
        if (GameScreen.display != null) {
            GameScreen.display.callSerially(new Runnable() {
                public void run() {
                    done[0] = true;
                }
            });
            for (int i = 0; i < 200 && !done[0]; i++) {
                Thread.sleep(25);
            }
        }
        Engine.getInstance().callSerially(new Runnable() {
            public void run() {
                done[1] = true;
            }
        });
        for (int i = 0; i < 200 && !done[1]; i++) {
            Thread.sleep(25);
        }
        Thread.sleep(100);
    }

    public static void waitFor(String what, Check check) throws Exception {
        for (int i = 0; i < 600; i++) {
            if (check.ok()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what + state());
    }

    /** For a timeout's message: the form shown, the last request and where the event thread stands. */
    private static String state() {
        Form2 f = form();
        StringBuffer sb = new StringBuffer("; showing ").append(f == null ? null : f.getClass().getName());
        sb.append(", last request ").append(lastRequest());
        java.util.Map threads = Thread.getAllStackTraces();
        for (java.util.Iterator it = threads.keySet().iterator(); it.hasNext();) {
            Thread t = (Thread) it.next();
            StackTraceElement[] st = (StackTraceElement[]) threads.get(t);
            if (t.getName().equals("EDT")) {
                sb.append(", EDT ").append(t.getState());
                for (int i = 0; i < st.length && i < 4; i++) {
                    sb.append(" < ").append(st[i]);
                }
            }
        }
        return sb.toString();
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases a game key (Canvas.UP, DOWN, LEFT, RIGHT, FIRE). */
    public static void key(int gameAction) throws Exception {
        int code = Engine.getInstance().getScreen().getCanvas().getKeyCode(gameAction);
        display().keyPressed(code);
        display().keyReleased(code);
        idle();
    }

    public static void fire() throws Exception {
        key(Canvas.FIRE);
    }

    /** Taps the centre of a component where the paints before have put it. */
    public static void tap(Component c) throws Exception {
        settle();
        int[] p = point(c, -1);
        display().pointerPressed(p[0], p[1]);
        display().pointerReleased(p[0], p[1]);
        idle();
    }

    /** Presses the soft-key command with this text on the current form. */
    public static void command(String text) throws Exception {
        Form2 f = form();
        for (int i = 0; i < f.commands.size(); i++) {
            BackCommand c = (BackCommand) f.commands.elementAt(i);
            if (text.equals(c.getText())) {
                Engine.getInstance().postEvent(new CommandEvent(null, c));
                idle();
                return;
            }
        }
        throw new AssertionError("no command " + text + " on " + f.getClass().getName());
    }

    /**
     * Taps row i of a list, allowing for the list's scroll. Rows stand where the last paint put
     * them (it lays out, scrolls the list to its selection and, after the press has focused the
     * list, the form to show it), so the press and the release each wait for the paints before.
     */
    public static void tapRow(List l, int i) throws Exception {
        settle();
        int[] p = point(l, i);
        display().pointerPressed(p[0], p[1]);
        settle();
        p = point(l, i);
        display().pointerReleased(p[0], p[1]);
        idle();
    }

    /**
     * The screen point of the centre of a component, or of the middle of row i (i >= 0) of a list
     * allowing for its scroll. It is read on the event thread under the paint lock: the event
     * thread lays the form out each time it paints, so bounds read elsewhere can be half set.
     */
    private static int[] point(final Component c, final int i) throws Exception {
        java.lang.reflect.Field lock = Engine.class.getDeclaredField("paintLock");
        lock.setAccessible(true);
        final Object paintLock = lock.get(Engine.getInstance());
        final java.lang.reflect.Field scroll = List.class.getDeclaredField("scroll");
        scroll.setAccessible(true);
        final int[] p = new int[3];
        Engine.getInstance().callSerially(new Runnable() {
            public void run() {
                synchronized (paintLock) {
                    p[0] = c.getAbsoluteX() + c.getWidth() / 2;
                    p[1] = c.getAbsoluteY() + c.getHeight() / 2;
                    if (i >= 0) {
                        List l = (List) c;
                        try {
                            p[1] = l.getAbsoluteY() + l.getInnerY() - l.y + i * l.rowHeight() - scroll.getInt(l) + l.rowHeight() / 2;
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException(e.toString());
                        }
                    }
                    p[2] = 1;
                }
            }
        });
        for (int n = 0; n < 200 && p[2] == 0; n++) {
            Thread.sleep(25);
        }
        return p;
    }

    /**
     * Waits until the program has filled the screen (see filling()) and the event thread has run
     * everything queued and painted (it lays the form out as it paints) since.
     */
    static void settle() throws Exception {
        for (int n = 0; n < 50 && filling(); n++) {
            idle();
        }
        idle();
        idle();
    }

    /**
     * Whether a thread runs the reply handler (holds its lock; it goes on filling a screen after
     * showing it: rows, title, More) or loads a row image (a row's image sets the rows' height).
     */
    private static boolean filling() throws Exception {
        java.lang.reflect.Field handler = ServerClient.class.getDeclaredField("appState");
        handler.setAccessible(true);
        int id = System.identityHashCode(handler.get(null));
        ThreadInfo[] threads = ManagementFactory.getThreadMXBean().dumpAllThreads(true, false);
        for (int i = 0; i < threads.length; i++) {
            MonitorInfo[] held = threads[i].getLockedMonitors();
            for (int j = 0; j < held.length; j++) {
                if (held[j].getIdentityHashCode() == id) {
                    return true;
                }
            }
            StackTraceElement[] st = threads[i].getStackTrace();
            for (int j = 0; j < st.length; j++) {
                if (st[j].getClassName().equals("Main.ImageLoadThread")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The title the form shows in its title bar. */
    public static String title(Form2 f) throws Exception {
        java.lang.reflect.Field t = Form2.class.getDeclaredField("title");
        t.setAccessible(true);
        return (String) t.get(f);
    }

    /** Taps a text field and types text into the phone's text box, then OK. */
    public static void type(Component field, String text) throws Exception {
        tap(field);
        final GameScreen s = Engine.getInstance().getScreen();
        waitFor("text box", new Check() {
            public boolean ok() {
                return s.textBox != null;
            }
        });
        TextBox box = s.textBox;
        box.setString(text);
        display().commandAction(GameScreen.okCommand, box);
        idle();
    }

    /** Every component in the tree, depth first. */
    public static Vector all(Component root) {
        Vector v = new Vector();
        collect(root, v);
        return v;
    }

    private static void collect(Component c, Vector v) {
        v.addElement(c);
        if (c instanceof Panel) {
            Vector kids = ((Panel) c).components;
            for (int i = 0; i < kids.size(); i++) {
                collect((Component) kids.elementAt(i), v);
            }
        }
    }

    /** The first component of the class (simple name) in the current form. */
    public static Component find(String simpleName) {
        Vector v = all(form());
        for (int i = 0; i < v.size(); i++) {
            if (v.elementAt(i).getClass().getName().endsWith(simpleName)) {
                return (Component) v.elementAt(i);
            }
        }
        throw new AssertionError("no " + simpleName + " in " + form().getClass().getName());
    }

    /** The first label or button showing this text in the current form. */
    public static InfoMessage text(String text) {
        Vector v = all(form());
        for (int i = 0; i < v.size(); i++) {
            if (v.elementAt(i) instanceof InfoMessage && text.equals(((InfoMessage) v.elementAt(i)).getText())) {
                return (InfoMessage) v.elementAt(i);
            }
        }
        throw new AssertionError("no '" + text + "' in " + form().getClass().getName());
    }

    public static String lastRequest() {
        Vector r = server.getRequests();
        return r.isEmpty() ? null : (String) r.lastElement();
    }

    /** Registers as a new user does: Accept on TermsScreen, OK on any alert, until the SMS reply shows MainMenuScreen. */
    public static Form2 register() throws Exception {
        waitForm("TermsScreen");
        tap(text(Resources.getInstance().getString("Accept", "")));
        for (int i = 0; i < 150 && !form().getClass().getName().endsWith("MainMenuScreen"); i++) {
            if (form() instanceof AlertDialog && form().commands.size() > 0) {
                Engine.getInstance().postEvent(new CommandEvent(null, (BackCommand) form().commands.lastElement()));
            }
            Thread.sleep(100);
        }
        return waitForm("MainMenuScreen");
    }

    /** Presses and releases the keys of these characters (letters and digits as the phone sends them). */
    public static void keys(String chars) throws Exception {
        for (int i = 0; i < chars.length(); i++) {
            display().keyPressed(chars.charAt(i));
            display().keyReleased(chars.charAt(i));
        }
        idle();
    }

    /** Whether the MIDlet has ended (notifyDestroyed). */
    public static boolean ended() {
        return !(MIDletBridge.getCurrentMIDlet() instanceof Main.MTNSTYLE);
    }

    /**
     * Ends the MIDlet, unless it has ended, and starts it again on the same phone (record stores,
     * files, server), as a user closing and opening the program. The toolkit's Engine singleton
     * is reset by reflection; the emulator's own start code starts the new MIDlet.
     */
    public static void restart() throws Exception {
        if (!ended()) {
            MIDletBridge.getMIDletAccess().destroyApp(true);
            MIDletBridge.notifyDestroyed();
        }
        java.lang.reflect.Field f = Engine.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        f = org.microemu.app.Common.class.getDeclaredField("instance");
        f.setAccessible(true);
        final org.microemu.app.Common emulator = (org.microemu.app.Common) f.get(null);
        Thread t = new Thread() {
            public void run() {
                emulator.initMIDlet(true);
            }
        };
        t.setDaemon(true);
        t.start();
    }
}
