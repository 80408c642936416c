package unnamed;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The toolkit's display. init(midlet) makes the canvas and starts the one event thread ("EDT"),
 * which runs queued input, commands, callSerially runnables and the painting of the current form
 * and the open dialogs over it. Also: screen sizes, key types, a small weak object store and the
 * right-to-left text helpers used by ImageFont.
 */
public class Engine implements Runnable {
    private static Engine instance;

    private GameScreen screen;
    private Thread thread;
    private Form2 form;
    private Vector dialogs = new Vector();
    private Vector queue = new Vector();
    private boolean repaintPending;
    private final Object paintLock = new Object();
    private Hashtable store = new Hashtable();
    private int lastKey;
    private boolean bidi, thirdSoftButton;

    private Engine() {
    }

    public static synchronized Engine getInstance() {
        if (instance == null) {
            instance = new Engine();
        }
        return instance;
    }

    /** Makes the canvas current on the MIDlet's display and starts the event thread (once). */
    public static void init(MIDlet midlet) {
        Engine e = getInstance();
        synchronized (e) {
            if (e.screen != null) {
                return;
            }
            e.screen = new GameScreen(midlet);
            e.thread = new Thread(e, "EDT");
            e.thread.start();
        }
    }

    /** The owner of the canvas (null before init). */
    GameScreen getScreen() {
        return screen;
    }

    /** init(midlet) has already set the engine up; nothing is left to prepare. */
    public void initialize() {
    }

    // ---- sizes and keys ----

    public int getDisplayWidth() {
        return screen == null ? 240 : screen.getCanvas().getWidth();
    }

    public int getDisplayHeight() {
        return screen == null ? 320 : screen.getCanvas().getHeight();
    }

    public int getScreenWidth() {
        return getDisplayWidth();
    }

    public int getScreenHeight() {
        return getDisplayHeight();
    }

    public int getWidth() {
        return getDisplayWidth();
    }

    /** The game action of a key code (Component.UP, DOWN, LEFT, RIGHT, FIRE, 9-12 GAME_A-D), 0 for other keys. */
    public int getKeyType(int keyCode) {
        try {
            return screen == null ? 0 : screen.getCanvas().getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** 3: the phone has keys only; 1: its screen takes touch input too (MTNSTYLE then sets touch mode). */
    public int getKeyboardType() {
        return screen != null && !screen.getCanvas().hasPointerEvents() ? 3 : 1;
    }

    /** Theme generation of the device; 20 picks the "_20" theme files. */
    public int getThemeLevel() {
        return 20;
    }

    public boolean hasThirdSoftButton() {
        return thirdSoftButton;
    }

    public void setThirdSoftButton(boolean b) {
        thirdSoftButton = b;
    }

    /** Nothing in the toolkit reads these three. */
    public void setTouchScreenDevice(boolean b) {
    }

    public void setInputHandler(InputHandler handler) {
    }

    public void setPointerHeld(boolean b) {
    }

    /** No registration step exists in the toolkit. */
    public boolean isRegistered() {
        return false;
    }

    public MediaFactory getMediaFactory() {
        return new MediaFactory();
    }

    // ---- right-to-left text ----

    public void setBidiAlgorithm(boolean b) {
        bidi = b;
    }

    /** Whether right-to-left text is reordered for drawing (setBidiAlgorithm). */
    public boolean isBidiEnabled() {
        return bidi;
    }

    /** Hebrew and Arabic letters. */
    public boolean isRightToLeft(char c) {
        return (c >= 0x0590 && c <= 0x08FF) || (c >= 0xFB1D && c <= 0xFDFF) || (c >= 0xFE70 && c <= 0xFEFF);
    }

    /** Logical to visual order: the text reversed, with left-to-right words kept readable. */
    public String toVisualOrder(String s) {
        StringBuffer out = new StringBuffer();
        int i = s.length() - 1;
        while (i >= 0) {
            char c = s.charAt(i);
            if (isRightToLeft(c) || c == ' ') {
                out.append(c);
                i--;
            } else {
                int j = i;
                while (j >= 0 && !isRightToLeft(s.charAt(j)) && s.charAt(j) != ' ') {
                    j--;
                }
                out.append(s.substring(j + 1, i + 1));
                i = j;
            }
        }
        return out.toString();
    }

    // ---- weak store (ImageFont caches) ----

    /** Keeps o while memory allows; returns the key for load. */
    public synchronized Object store(Object o) {
        Integer key = new Integer(++lastKey);
        store.put(key, new WeakReference(o));
        return key;
    }

    /** The stored object, or null when it is gone or the key is unknown. */
    public synchronized Object load(Object key) {
        WeakReference r = key == null ? null : (WeakReference) store.get(key);
        Object o = r == null ? null : r.get();
        if (r != null && o == null) {
            store.remove(key);
        }
        return o;
    }

    // ---- forms and dialogs ----

    /** The open dialog on top, else the shown form. */
    public synchronized Form2 getCurrentForm() {
        return dialogs.isEmpty() ? form : (Form2) dialogs.lastElement();
    }

    void showForm(Form2 f) {
        synchronized (this) {
            form = f;
            dialogs.removeAllElements();
        }
        opened(f);
    }

    void showDialog(AlertDialog d) {
        synchronized (this) {
            if (!dialogs.contains(d)) {
                dialogs.addElement(d);
            }
        }
        opened(d);
    }

    private void opened(final Form2 f) {
        if (screen != null) {
            screen.front();
        }
        layout(f);
        f.getFocused();
        updateCommands();
        callSerially(new Runnable() {
            public void run() {
                f.fireShow();
            }
        });
        wake();
    }

    void closeDialog(AlertDialog d) {
        synchronized (this) {
            if (!dialogs.removeElement(d)) {
                return;
            }
        }
        updateCommands();
        wake();
    }

    synchronized boolean isOpen(AlertDialog d) {
        return dialogs.contains(d);
    }

    /** Returns when d is closed; on the event thread it keeps running events meanwhile. */
    void waitWhileOpen(AlertDialog d) {
        while (isOpen(d)) {
            if (Thread.currentThread() == thread) {
                dispatchNext(50);
            } else {
                synchronized (queue) {
                    try {
                        queue.wait(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    /** Lays the form or dialog out for the present screen size. */
    void layout(Form2 f) {
        synchronized (paintLock) {
            f.layoutForm(getDisplayWidth(), getDisplayHeight());
        }
    }

    /**
     * Puts the current form's enabled commands on the soft keys. This runs on the emulator's
     * event thread, after the showNotify that a just made current canvas has queued there: that
     * reads the canvas's commands, and changing them meanwhile from another thread ended it.
     */
    void updateCommands() {
        if (screen == null) {
            return;
        }
        GameScreen.display.callSerially(new Runnable() {
            public void run() {
                Form2 f = getCurrentForm();
                Vector items = f == null ? new Vector() : f.getVisibleCommands();
                GameView v = screen.getCanvas();
                synchronized (v) {
                    v.setItems(items);
                }
            }
        });
    }

    // ---- text entry ----

    /** Opens the phone's text box; the text reaches target.onTextEntered(text) on OK. */
    public void editText(Component target, String title, String text, int maxSize, int constraints) {
        if (screen != null) {
            screen.editText(target, title, text, maxSize, constraints);
        }
    }

    static void sendText(final Component target, final String text) {
        getInstance().callSerially(new Runnable() {
            public void run() {
                if (target != null) {
                    target.onTextEntered(text);
                    target.repaint();
                }
            }
        });
    }

    // ---- event thread ----

    public void postEvent(Event e) {
        enqueue(e);
    }

    public void callSerially(Runnable r) {
        enqueue(r);
    }

    void postInput(int type, int a, int b) {
        enqueue(new int[] {type, a, b});
    }

    private void enqueue(Object o) {
        synchronized (queue) {
            queue.addElement(o);
            queue.notifyAll();
        }
    }

    public void repaint() {
        synchronized (queue) {
            repaintPending = true;
            queue.notifyAll();
        }
    }

    private void wake() {
        repaint();
    }

    public void run() {
        while (true) {
            dispatchNext(0);
        }
    }

    /** Runs the next queued item, or paints when the queue is empty; waits up to timeout ms. */
    private void dispatchNext(long timeout) {
        Object item = null;
        boolean paint = false;
        synchronized (queue) {
            if (queue.isEmpty() && !repaintPending) {
                try {
                    queue.wait(timeout);
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (!queue.isEmpty()) {
                item = queue.elementAt(0);
                queue.removeElementAt(0);
            } else if (repaintPending) {
                repaintPending = false;
                paint = true;
            }
        }
        try {
            if (item instanceof Runnable) {
                ((Runnable) item).run();
            } else if (item instanceof Event) {
                Form2 f = getCurrentForm();
                if (f != null) {
                    f.dispatchCommand((Event) item);
                }
            } else if (item instanceof int[]) {
                handleInput((int[]) item);
            } else if (paint) {
                paintNow();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void handleInput(int[] e) {
        Form2 f = getCurrentForm();
        if (f == null) {
            return;
        }
        switch (e[0]) {
        case GameScreen.KEY_PRESSED:
            f.keyPressed(e[1]);
            break;
        case GameScreen.KEY_RELEASED:
            f.keyReleased(e[1]);
            break;
        case GameScreen.POINTER_PRESSED:
            f.pointerPressed(e[1], e[2]);
            break;
        case GameScreen.POINTER_RELEASED:
            f.pointerReleased(e[1], e[2]);
            break;
        case GameScreen.POINTER_DRAGGED:
            f.pointerDragged(e[1], e[2]);
            break;
        default:
            repaint();
        }
    }

    /** Lays out and paints the form, then the open dialogs over it, and shows the frame. */
    private void paintNow() {
        if (screen == null) {
            return;
        }
        Form2 f;
        Vector open;
        synchronized (this) {
            f = form;
            open = Component.copy(dialogs);
        }
        GameView v = screen.getCanvas();
        synchronized (paintLock) {
            Graphics g = v.getGraphics();
            int w = v.getWidth(), h = v.getHeight();
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, w, h);
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, w, h);
            Graphics2 g2 = new Graphics2(g);
            if (f != null) {
                f.layoutForm(w, h);
                f.paintComponent(g2);
            }
            for (int i = 0; i < open.size(); i++) {
                Form2 d = (Form2) open.elementAt(i);
                d.layoutForm(w, h);
                d.paintComponent(g2);
            }
            v.flushGraphics();
        }
    }
}
