package unnamed;

import java.util.Vector;

/**
 * A text area: text wrapped to the width on as many lines as it needs. While editable, FIRE or a
 * tap opens the phone's text box (Engine.editText) and the text typed there replaces the content.
 * TextField extends it as the one-line input.
 */
public class Field extends Component {
    String text = "";
    boolean editable = true;

    public Field() {
        setFocusable(true);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        repaint();
    }

    public void setContent(String text) {
        setText(text);
    }

    /** Adds text at the end, on a line of its own (each appended text is one answer). */
    public void append(String more) {
        setText(text.length() == 0 ? more : text + "\n" + more);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Opens the phone's text box for this field (title, size limit and constraints of the field). */
    void edit() {
        if (editable && isEnabled()) {
            Engine.getInstance().editText(this, "", text, 0, 0);
        }
    }

    protected void onTextEntered(String entered) {
        setText(entered);
    }

    public void keyReleased(int keyCode) {
        if (Engine.getInstance().getKeyType(keyCode) == FIRE) {
            edit();
        }
    }

    public void pointerReleased(int x, int y) {
        if (contains(x, y)) {
            edit();
        }
    }

    private Vector lines() {
        int w = getInnerWidth();
        if (w <= 0) {
            Style s = getCurrentStyle();
            w = Engine.getInstance().getDisplayWidth() - s.inset(Style.LEFT) - s.inset(Style.RIGHT);
        }
        return AlertDialog.wrap(text, getCurrentStyle().getFont(), Math.max(w, 1));
    }

    protected int[] calcPreferredSize() {
        Font f = getCurrentStyle().getFont();
        Vector v = lines();
        int w = 0;
        for (int i = 0; i < v.size(); i++) {
            w = Math.max(w, f.getTextWidth((String) v.elementAt(i)));
        }
        return new int[] {w, Math.max(1, v.size()) * f.getHeight()};
    }

    public void paint(Graphics2 g) {
        Font f = getCurrentStyle().getFont();
        Vector v = lines();
        int align = getCurrentStyle().getAlignment();
        for (int i = 0; i < v.size(); i++) {
            String line = (String) v.elementAt(i);
            int free = getInnerWidth() - f.getTextWidth(line);
            g.drawString(line, getInnerX() + (align == 4 ? free / 2 : align == 3 ? free : 0),
                    getInnerY() + i * f.getHeight());
        }
    }
}
