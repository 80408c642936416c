package unnamed;

import java.util.Vector;

/**
 * A popup form painted over the current form, with its own soft-key commands. show() opens it
 * (show(top, bottom, left, right, ...) at insets from the screen edges, else centred at its
 * preferred height); dispose()/dismiss()/hide() close it. The static show(title, text, ok,
 * cancel) is modal and returns true when the user chose ok.
 */
public class AlertDialog extends Form2 {
    private int top = -1, bottom, left, right;
    private String text;
    private BackCommand okCommand, cancelCommand, result;
    private boolean dismissible;
    private long timeout;

    public AlertDialog() {
        this(null);
    }

    public AlertDialog(String title) {
        super(title);
        setScrollableY(false);
        getStyle().setBorder(Border.createLineBorder(1, 0x404040));
        getStyle().setPadding(2);
    }

    public void setDialogTitle(String title) {
        setTitle(title);
    }

    /** Opens the dialog (made visible) over the current form; it closes itself after a timeout. */
    public void show() {
        setVisible(true);
        Engine.getInstance().showDialog(this);
        if (timeout > 0) {
            new Thread() {
                public void run() {
                    try {
                        Thread.sleep(timeout);
                    } catch (InterruptedException e) {
                        // closes now
                    }
                    dispose();
                }
            }.start();
        }
    }

    /** Milliseconds after show() when the dialog closes by itself (0: stays open). */
    public void setTimeout(long millis) {
        timeout = millis;
    }

    /** Whether any key or tap closes the dialog. */
    public void setDismissible(boolean b) {
        dismissible = b;
    }

    /** The component shown as the dialog's message. */
    public void setMessage(Component message) {
        addComponent(message);
    }

    public void keyPressed(int keyCode) {
        if (dismissible) {
            dispose();
        } else {
            super.keyPressed(keyCode);
        }
    }

    public void pointerPressed(int x, int y) {
        if (dismissible) {
            dispose();
        } else {
            super.pointerPressed(x, y);
        }
    }

    /** Opens with the given distances from the screen edges (includeTitle is not used). */
    public void show(int top, int bottom, int left, int right, boolean includeTitle) {
        this.top = Math.max(0, top);
        this.bottom = Math.max(0, bottom);
        this.left = Math.max(0, left);
        this.right = Math.max(0, right);
        show();
    }

    public void setSize(int top, int bottom, int left, int right, boolean includeTitle) {
        show(top, bottom, left, right, includeTitle);
    }

    public void dispose() {
        Engine.getInstance().closeDialog(this);
    }

    public void dismiss() {
        dispose();
    }

    public void hide() {
        dispose();
    }

    /** Modal question: blocks (dispatching events on the event thread) until ok or cancel. */
    public static boolean show(String title, String text, String ok, String cancel) {
        AlertDialog d = new AlertDialog();
        d.setTitle(title);
        d.text = text;
        if (ok != null) {
            d.okCommand = new BackCommand(ok);
            d.setPrimaryCommand(d.okCommand);
        }
        if (cancel != null) {
            d.cancelCommand = new BackCommand(cancel);
            d.setBackCommand(d.cancelCommand);
        }
        d.show();
        Engine.getInstance().waitWhileOpen(d);
        return d.result != null && d.result == d.okCommand;
    }

    public static boolean showMessage(String title, String text, String ok, String cancel) {
        return show(title, text, ok, cancel);
    }

    void dispatchCommand(Event e) {
        BackCommand c = e.getCommand();
        if (c != null && (c == okCommand || c == cancelCommand)) {
            result = c;
            dispose();
            return;
        }
        super.dispatchCommand(e);
    }

    // ---- geometry and painting ----

    private Vector lines() {
        return wrap(text, getStyle().getFont(), Math.max(1, super.getInnerWidth()));
    }

    private int getTextHeight() {
        return text == null ? 0 : lines().size() * getStyle().getFont().getHeight();
    }

    public int getInnerY() {
        return super.getInnerY() + getTextHeight();
    }

    public int getInnerHeight() {
        return super.getInnerHeight() - getTextHeight();
    }

    void layoutForm(int w, int h) {
        if (top >= 0) {
            x = left;
            y = top;
            width = Math.max(0, w - left - right);
            height = Math.max(0, h - top - bottom);
        } else {
            x = 10;
            width = Math.max(0, w - 20);
            height = Math.min(h - 20, getPreferredSize()[1] + getTextHeight());
            y = (h - height) / 2;
        }
        layoutPanel();
    }

    public void paint(Graphics2 g) {
        if (text != null) {
            Font f = getStyle().getFont();
            Vector v = lines();
            int ty = super.getInnerY();
            for (int i = 0; i < v.size(); i++) {
                g.setColor(getStyle().getFgColor());
                g.drawString((String) v.elementAt(i), getInnerX(), ty + i * f.getHeight());
            }
        }
        super.paint(g);
    }

    /** Splits text into lines no wider than width (at spaces where possible and at newlines). */
    static Vector wrap(String text, Font font, int width) {
        Vector lines = new Vector();
        if (text == null) {
            return lines;
        }
        int start = 0, n = text.length();
        while (start < n) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = n;
            }
            int cut = end;
            while (cut > start + 1 && font.getTextWidth(text.substring(start, cut)) > width) {
                int space = text.lastIndexOf(' ', cut - 1);
                cut = space > start ? space : cut - 1;
            }
            lines.addElement(text.substring(start, cut));
            start = cut < end && text.charAt(cut) == ' ' ? cut + 1 : cut;
            if (start == end && end < n) {
                start++;
            }
        }
        return lines;
    }
}
