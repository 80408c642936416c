package unnamed;

import java.util.Vector;

/**
 * Base of every widget. x/y are relative to the parent panel's origin; paint(Graphics2) draws the
 * content in that same coordinate space (the parent has already translated the graphics).
 * Pointer coordinates handed to the pointer methods are absolute canvas coordinates.
 */
public class Component {
    /** Game actions as Engine.getKeyType returns them. */
    public static final int UP = 1, LEFT = 2, RIGHT = 5, DOWN = 6, FIRE = 8;

    int x, y, width, height;
    Panel parent;
    private Style style = new Style();
    private Style selectedStyle = new Style(0xFFFFFF, 0x2A5DB0, 255, 0);
    private Style pressedStyle = new Style(0xFFFFFF, 0x17407F, 255, 0);
    private Style disabledStyle = new Style(0x808080, 0xFFFFFF, 0, 0);
    private int preferredWidth = -1, preferredHeight = -1;
    private boolean focusable, focused, pressed, enabled = true, visible = true;
    private Vector focusListeners = new Vector();

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int w) {
        width = w;
    }

    public void setHeight(int h) {
        height = h;
    }

    public int getAbsoluteX() {
        return parent == null ? x : parent.getAbsoluteX() - parent.scrollX + x;
    }

    public int getAbsoluteY() {
        return parent == null ? y : parent.getAbsoluteY() - parent.scrollY + y;
    }

    /** True when the absolute canvas point lies inside this component. */
    public boolean contains(int absX, int absY) {
        int ax = getAbsoluteX(), ay = getAbsoluteY();
        return absX >= ax && absX < ax + width && absY >= ay && absY < ay + height;
    }

    /** The form (or dialog) this component is in, or null. */
    public Form2 getForm() {
        Component c = this;
        while (c.parent != null) {
            c = c.parent;
        }
        return c instanceof Form2 ? (Form2) c : null;
    }

    // ---- styles ----

    public Style getStyle() {
        return style;
    }

    public Style getUnselectedStyle() {
        return style;
    }

    public Style getSelectedStyle() {
        return selectedStyle;
    }

    public Style getFocusedStyle() {
        return selectedStyle;
    }

    public void setSelectedStyle(Style s) {
        selectedStyle = s;
    }

    public Style getPressedStyle() {
        return pressedStyle;
    }

    public void setPressedStyle(Style s) {
        pressedStyle = s;
    }

    public Style getDisabledStyle() {
        return disabledStyle;
    }

    /** The style of the present state: disabled, pressed, focused or normal. */
    public Style getCurrentStyle() {
        if (!enabled) {
            return disabledStyle;
        }
        if (pressed) {
            return pressedStyle;
        }
        return focused ? selectedStyle : style;
    }

    // ---- size ----

    /**
     * Size of the content alone ({width, height}, without margin, border and padding). Subclasses
     * override it; the width given by the layout is already in getWidth() when it is asked.
     */
    protected int[] calcPreferredSize() {
        return new int[] {0, 0};
    }

    /** Preferred outer size {width, height}: content plus insets, or what setPreferred* gave. */
    int[] getPreferredSize() {
        int[] s = calcPreferredSize();
        Style st = getCurrentStyle();
        return new int[] {
            preferredWidth >= 0 ? preferredWidth : s[0] + st.inset(Style.LEFT) + st.inset(Style.RIGHT),
            preferredHeight >= 0 ? preferredHeight : s[1] + st.inset(Style.TOP) + st.inset(Style.BOTTOM)};
    }

    public int getPreferredWidth() {
        return getPreferredSize()[0];
    }

    public int getPreferredHeight() {
        return getPreferredSize()[1];
    }

    public void setPreferredWidth(int w) {
        preferredWidth = w;
    }

    public void setPreferredHeight(int h) {
        preferredHeight = h;
    }

    /** Content box (inside margin, border and padding), in paint coordinates. */
    public int getInnerX() {
        return x + getCurrentStyle().inset(Style.LEFT);
    }

    public int getInnerY() {
        return y + getCurrentStyle().inset(Style.TOP);
    }

    public int getInnerWidth() {
        Style st = getCurrentStyle();
        return width - st.inset(Style.LEFT) - st.inset(Style.RIGHT);
    }

    public int getInnerHeight() {
        Style st = getCurrentStyle();
        return height - st.inset(Style.TOP) - st.inset(Style.BOTTOM);
    }

    // ---- state ----

    public void setFocusable(boolean b) {
        focusable = b;
    }

    public void setSelectable(boolean b) {
        setFocusable(b);
    }

    /** Focusable, enabled and visible: can take the focus now. */
    boolean canFocus() {
        return focusable && enabled && visible;
    }

    public boolean isFocused() {
        return focused;
    }

    /** Called by the form when focus arrives or leaves; tells the focus listeners. */
    void focusChanged(boolean gained) {
        focused = gained;
        if (!gained) {
            pressed = false;
        }
        Vector v = copy(focusListeners);
        for (int i = 0; i < v.size(); i++) {
            FocusListener l = (FocusListener) v.elementAt(i);
            if (gained) {
                l.focusGained(this);
            } else {
                l.focusLost(this);
            }
        }
        repaint();
    }

    public void addFocusListener(FocusListener l) {
        if (l != null && !focusListeners.contains(l)) {
            focusListeners.addElement(l);
        }
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean b) {
        pressed = b;
        repaint();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean b) {
        enabled = b;
        repaint();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean b) {
        visible = b;
        repaint();
    }

    // ---- input (overridden by widgets; Form2 overrides them to dispatch) ----

    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }

    /**
     * True when this focused component uses the navigation game action itself (a list moving its
     * row) instead of letting the form move the focus.
     */
    protected boolean handlesInput(int gameAction) {
        return false;
    }

    /** Text typed in the phone's text box (Engine.editText) for this component; on the event thread. */
    protected void onTextEntered(String text) {
    }

    /** Calls actionPerformed(e) on each CommandListener2 in the vector (a copy is walked). */
    protected static void fireEvent(Vector listeners, Event e) {
        Vector v = copy(listeners);
        for (int i = 0; i < v.size(); i++) {
            ((CommandListener2) v.elementAt(i)).actionPerformed(e);
        }
    }

    static Vector copy(Vector v) {
        Vector c = new Vector();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                c.addElement(v.elementAt(i));
            }
        }
        return c;
    }

    // ---- painting ----

    public void repaint() {
        Engine.getInstance().repaint();
    }

    /** Background, border and content, clipped to the bounds; called by the parent. */
    public void paintComponent(Graphics2 g) {
        if (!visible || width <= 0 || height <= 0) {
            return;
        }
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.clipTo(x, y, width, height);
        if (g.getClipWidth() > 0 && g.getClipHeight() > 0) {
            paintBackground(g);
            g.setFont(getCurrentStyle().getFont());
            g.setColor(getCurrentStyle().getFgColor());
            paint(g);
        }
        g.restoreClip(cx, cy, cw, ch);
    }

    protected void paintBackground(Graphics2 g) {
        Style s = getCurrentStyle();
        int bx = x + s.margin[Style.LEFT], by = y + s.margin[Style.TOP];
        int bw = width - s.margin[Style.LEFT] - s.margin[Style.RIGHT];
        int bh = height - s.margin[Style.TOP] - s.margin[Style.BOTTOM];
        if (s.bgTransparency > 0) {
            g.setColor(s.bgColor);
            g.fillRect(bx, by, bw, bh, s.bgTransparency);
        }
        if (s.bgImage != null) {
            g.drawImage(s.bgImage, bx, by);
        }
        if (s.border != null) {
            s.border.paint(g, bx, by, bw, bh);
        }
    }

    /** Draws the content (font and colour of the current style are already set). */
    public void paint(Graphics2 g) {
    }
}
