package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * One-line text input with an optional caption (setLabel) above it and a hint shown while it is
 * empty. FIRE (on release) or a tap opens the phone's text box; characters of keys that are no
 * navigation key are typed straight in at the caret, and the clear key (-8) or backspace (8) deletes.
 * Listeners (TableListener) get dataChanged after every change of the text.
 */
public class TextField extends Field {
    /** dataChanged types: text added, removed, or replaced as a whole. */
    public static final int ADDED = 0, REMOVED = 1, CHANGED = 2;
    private static boolean autoCapitalize;
    private Vector listeners = new Vector();
    private String label = "", hint = "", inputMode;
    private String[] inputModes;
    private int maxSize, constraint = -1, caret;
    private boolean rightToLeft, replaceMenu = true;

    public TextField() {
    }

    /** A field taking at most maxSize characters. */
    public TextField(int maxSize) {
        this.maxSize = maxSize;
    }

    /** A new input, seen through the text-area type. */
    public static Field create() {
        return new TextField();
    }

    /** Whether direct typing starts the text with a capital letter. */
    public static void setAutoCapitalize(boolean b) {
        autoCapitalize = b;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        repaint();
    }

    public void setHint(String hint) {
        this.hint = hint == null ? "" : hint;
        repaint();
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    private int limit() {
        return maxSize > 0 ? maxSize : getStyle().getMaxLength();
    }

    /** lcdui TextField constraints for the phone's text box (e.g. 3 = PHONENUMBER). */
    public void setConstraint(int constraint) {
        this.constraint = constraint;
    }

    public void setConstraints(int constraint) {
        setConstraint(constraint);
    }

    /**
     * Set only in Arabic (App.mode 1), on name and search fields: the text runs right to left, so
     * it stands at the right end of the field. Any character may be typed (names are not digits).
     */
    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    /** The input modes this field offers ("123" digits, "Abc" letters); the first is the current one. */
    public void setAllowedValues(String[] modes) {
        inputModes = modes;
        setInputMode(null);
    }

    public void setValues(String[] modes) {
        setAllowedValues(modes);
    }

    /** The current input mode by name; null = the first allowed one. */
    public void setInputMode(String mode) {
        inputMode = mode != null || inputModes == null || inputModes.length == 0 ? mode : inputModes[0];
    }

    /** The input mode as an lcdui constraint for the phone's text box. */
    public void setInputMode(int mode) {
        setConstraint(mode);
    }

    private boolean digitsOnly() {
        int c = constraint & javax.microedition.lcdui.TextField.CONSTRAINT_MASK;
        return "123".equals(inputMode) || c == javax.microedition.lcdui.TextField.NUMERIC
                || c == javax.microedition.lcdui.TextField.PHONENUMBER
                || c == javax.microedition.lcdui.TextField.DECIMAL;
    }

    /** Whether the field may put its own commands in place of the form's menu while editing. */
    public void setReplaceMenu(boolean b) {
        replaceMenu = b;
    }

    /**
     * Of two commands, the one for the field's state: the first while it holds text (and may
     * replace the menu), else the second.
     */
    protected BackCommand selectCommand(BackCommand first, BackCommand second) {
        return replaceMenu && text.length() > 0 ? first : second;
    }

    public void setCaretPosition(int position) {
        caret = Math.max(0, Math.min(position, text.length()));
    }

    public void clear() {
        setText("");
    }

    /** The text as last typed (this toolkit keeps no pending multi-tap character). */
    public String getLastText() {
        return text;
    }

    public void setListener(TableListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.addElement(l);
        }
    }

    /** Focus listeners of the input. */
    public void setInputListener(FocusListener l) {
        addFocusListener(l);
    }

    public void setText(String t) {
        change(t, CHANGED, 0);
    }

    private void change(String t, int type, int index) {
        String old = text;
        super.setText(t);
        if (caret > text.length() || type == CHANGED) {
            caret = text.length();
        }
        if (!old.equals(text)) {
            Vector v = Component.copy(listeners);
            for (int i = 0; i < v.size(); i++) {
                ((TableListener) v.elementAt(i)).dataChanged(type, index);
            }
        }
    }

    void edit() {
        if (editable && isEnabled()) {
            int c = constraint >= 0 ? constraint
                    : digitsOnly() ? javax.microedition.lcdui.TextField.NUMERIC
                    : javax.microedition.lcdui.TextField.ANY;
            Engine.getInstance().editText(this, label, text, limit(), c);
        }
    }

    /**
     * Keys type on release (a subclass may map keys on press first, as PhoneInputField does);
     * the text box only opens while editable, direct typing works on any field it is handed to.
     */
    public void keyReleased(int keyCode) {
        super.keyReleased(keyCode);
        int ga = Engine.getInstance().getKeyType(keyCode);
        // navigation and FIRE do not type; digits that double as game keys A-D (9-12) do
        if (ga != 0 && ga < Canvas.GAME_A) {
            return;
        }
        if ((keyCode == -8 || keyCode == 8) && caret > 0) {
            int at = caret - 1;
            caret = at;
            change(text.substring(0, at) + text.substring(at + 1), REMOVED, at);
        } else if (keyCode >= 32 && keyCode < 0xFFFF && (limit() <= 0 || text.length() < limit())) {
            char ch = (char) keyCode;
            if (digitsOnly() && (ch < '0' || ch > '9')) {
                return;
            }
            if (autoCapitalize && text.length() == 0) {
                ch = Character.toUpperCase(ch);
            }
            int at = caret;
            caret = at + 1;
            change(text.substring(0, at) + ch + text.substring(at), ADDED, at);
        }
    }

    /** Content height of the input line. */
    public int getMaxHeight() {
        return getCurrentStyle().getFont().getHeight();
    }

    protected int[] calcPreferredSize() {
        Font f = getCurrentStyle().getFont();
        int w = Math.max(f.getTextWidth(label), Math.max(f.getTextWidth(text), f.getCharWidth('W') * 8));
        return new int[] {w, (label.length() > 0 ? 2 : 1) * f.getHeight() + 2};
    }

    /** Paints the field where it stands, with its background when full is true (used by lists). */
    public void paint(Graphics2 g, boolean full) {
        if (width <= 0) {
            width = getPreferredWidth();
        }
        if (full) {
            paintBackground(g);
        }
        g.setFont(getCurrentStyle().getFont());
        g.setColor(getCurrentStyle().getFgColor());
        paint(g);
    }

    public void paint(Graphics2 g) {
        Font f = getCurrentStyle().getFont();
        int x0 = getInnerX(), y0 = getInnerY(), w = getInnerWidth(), fh = f.getHeight();
        if (label.length() > 0) {
            g.drawString(label, x0, y0);
            y0 += fh;
        }
        int color = g.getColor();
        g.drawRect(x0, y0, w - 1, fh + 1);
        int cx0 = g.getClipX(), cy0 = g.getClipY(), cw0 = g.getClipWidth(), ch0 = g.getClipHeight();
        g.clipTo(x0 + 1, y0, w - 2, fh + 2);
        String shown = text.length() > 0 ? text : hint;
        int tw = f.getTextWidth(shown);
        int tx = rightToLeft ? x0 + w - 2 - tw : x0 + 2 + Math.min(0, w - 4 - tw);
        if (text.length() == 0) {
            g.setColor(0x808080);
        }
        g.drawString(shown, tx, y0 + 1);
        g.setColor(color);
        if (isFocused() && editable) {
            int cx = tx + f.getTextWidth(text.substring(0, caret));
            g.drawLine(cx, y0 + 1, cx, y0 + fh);
        }
        g.restoreClip(cx0, cy0, cw0, ch0);
    }
}
