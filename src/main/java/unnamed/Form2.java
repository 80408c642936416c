package unnamed;

import java.util.Vector;

/**
 * A screen: a title bar over a panel of components, with commands shown as soft keys while it is
 * the current form. It moves the focus with the game keys, hands other keys to the focused
 * component and pointer events to the component under the pointer.
 */
public class Form2 extends Panel {
    Vector commands = new Vector();
    private Vector commandListeners = new Vector();
    private Vector showListeners = new Vector();
    private String title;
    private boolean titleShown = true;
    private BackCommand backCommand, primaryCommand;
    private Component focused;
    private Component pressedComponent;
    private Panel dragTarget;
    private Vector dragPoints = new Vector();
    private boolean dragged, scrollToFocus;

    public Form2() {
        this(null);
    }

    public Form2(String title) {
        this.title = title;
        setScrollableY(true);
        getStyle().setBgTransparency(255);
    }

    public void setTitle(String title) {
        this.title = title;
        repaint();
    }

    /** false hides the title bar. */
    public void setTitleFlag(boolean shown) {
        titleShown = shown;
        repaint();
    }

    int getTitleHeight() {
        return title != null && titleShown ? getStyle().getFont().getHeight() + 6 : 0;
    }

    public int getInnerY() {
        return super.getInnerY() + getTitleHeight();
    }

    public int getInnerHeight() {
        return super.getInnerHeight() - getTitleHeight();
    }

    protected int[] calcPreferredSize() {
        int[] s = super.calcPreferredSize();
        s[1] += getTitleHeight();
        return s;
    }

    // ---- showing ----

    /** Makes this the current form (closing open dialogs), lays it out and paints it. */
    public void show() {
        Engine.getInstance().showForm(this);
    }

    public void refresh() {
        show();
    }

    /** Lays out again and repaints, without changing the current form. */
    public void revalidate() {
        Engine.getInstance().layout(this);
        repaint();
    }

    public void invalidate() {
        revalidate();
    }

    /** Sets the bounds for a screen of w x h and lays out the content. */
    void layoutForm(int w, int h) {
        x = 0;
        y = 0;
        width = w;
        height = h;
        layoutPanel();
    }

    /** Listeners called (on the event thread) each time the form is shown. */
    public void addShowListener(CommandListener2 l) {
        showListeners.addElement(l);
    }

    void fireShow() {
        fireEvent(showListeners, new Event(this));
    }

    // ---- commands ----

    public void addCommand(BackCommand c) {
        if (c != null && !commands.contains(c)) {
            commands.addElement(c);
        }
        Engine.getInstance().updateCommands();
    }

    public void addMenuCommand(BackCommand c) {
        addCommand(c);
    }

    /** The command on the back soft key. */
    public void setBackCommand(BackCommand c) {
        backCommand = c;
        addCommand(c);
    }

    /** The command on the primary (OK) soft key. */
    public void setPrimaryCommand(BackCommand c) {
        primaryCommand = c;
        addCommand(c);
    }

    public BackCommand getBackItem() {
        return backCommand != null && backCommand.isEnabled() ? backCommand : null;
    }

    public BackCommand getPrimaryItem() {
        return primaryCommand != null && primaryCommand.isEnabled() ? primaryCommand : null;
    }

    public void enableCommand(BackCommand c) {
        c.setEnabled(true);
    }

    public void disableCommand(BackCommand c) {
        c.setEnabled(false);
    }

    /** The enabled commands, as the soft keys show them. */
    Vector getVisibleCommands() {
        Vector v = new Vector();
        for (int i = 0; i < commands.size(); i++) {
            BackCommand c = (BackCommand) commands.elementAt(i);
            if (c.isEnabled()) {
                v.addElement(c);
            }
        }
        return v;
    }

    public void addCommandListener(CommandListener2 l) {
        if (l != null && !commandListeners.contains(l)) {
            commandListeners.addElement(l);
        }
    }

    public void setCommandListener(CommandListener2 l) {
        addCommandListener(l);
    }

    /** A soft-key command pressed while this form is current (event thread). */
    void dispatchCommand(Event e) {
        fireEvent(commandListeners, e);
    }

    // ---- focus ----

    public void setFocus(Component c) {
        setFocused(c);
    }

    /** The focused component; a focus that left the form moves to the first focusable one. */
    public Component getFocused() {
        if (focused == null || !contains(focused) || !focused.canFocus()) {
            Vector v = new Vector();
            collectFocusable(v);
            focusComponent(v.isEmpty() ? null : (Component) v.elementAt(0));
        }
        return focused;
    }

    void focusComponent(Component c) {
        if (c == focused) {
            return;
        }
        Component old = focused;
        focused = c;
        if (old != null) {
            old.focusChanged(false);
        }
        if (c != null) {
            c.focusChanged(true);
        }
        scrollToFocus = true;
        repaint();
    }

    private static boolean isNavigation(int ga) {
        return ga == UP || ga == DOWN || ga == LEFT || ga == RIGHT;
    }

    /** Moves the focus to the nearest focusable component in the direction, or scrolls. */
    private void moveFocus(int ga) {
        Component cur = getFocused();
        Vector v = new Vector();
        collectFocusable(v);
        Component next = null;
        if (cur != null) {
            int cx = cur.getAbsoluteX() + cur.width / 2, cy = cur.getAbsoluteY() + cur.height / 2;
            int best = Integer.MAX_VALUE;
            for (int i = 0; i < v.size(); i++) {
                Component c = (Component) v.elementAt(i);
                int dx = c.getAbsoluteX() + c.width / 2 - cx, dy = c.getAbsoluteY() + c.height / 2 - cy;
                boolean vertical = ga == UP || ga == DOWN;
                int along = vertical ? (ga == DOWN ? dy : -dy) : (ga == RIGHT ? dx : -dx);
                int across = Math.abs(vertical ? dx : dy);
                if (c != cur && along > 0 && along + 2 * across < best) {
                    best = along + 2 * across;
                    next = c;
                }
            }
        }
        Panel sp = scrollableAncestor(cur == null ? this : cur, ga);
        int step = sp == null ? 0 : Math.max(10, sp.getInnerHeight() / 3);
        if (next != null && (sp == null || !farOutOfView(next, sp, ga, step))) {
            focusComponent(next);
            for (Panel p = next.parent; p != null; p = p.parent) {
                p.scrollToVisible(next);
            }
        } else if (sp != null) {
            sp.scrollBy(ga == LEFT ? -step : ga == RIGHT ? step : 0, ga == UP ? -step : ga == DOWN ? step : 0);
        }
    }

    /** Nearest panel at or above c (else the first in the form) that can scroll in the direction. */
    private Panel scrollableAncestor(Component c, int ga) {
        boolean vertical = ga == UP || ga == DOWN;
        for (Panel p = c instanceof Panel ? (Panel) c : c.parent; p != null; p = p.parent) {
            if (vertical ? p.scrollableY : p.scrollableX) {
                return p;
            }
        }
        return firstScrollable(this, vertical);
    }

    private static Panel firstScrollable(Panel p, boolean vertical) {
        if (vertical ? p.scrollableY && p.contentHeight > p.getInnerHeight()
                : p.scrollableX && p.contentWidth > p.getInnerWidth()) {
            return p;
        }
        for (int i = 0; i < p.components.size(); i++) {
            Object c = p.components.elementAt(i);
            if (c instanceof Panel) {
                Panel s = firstScrollable((Panel) c, vertical);
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * True when c lies at least a scroll step beyond the visible area of the scrolling panel p in
     * the direction: the form then scrolls the content between first.
     */
    private static boolean farOutOfView(Component c, Panel p, int ga, int step) {
        if (!p.contains(c)) {
            return false;
        }
        int top = p.getAbsoluteY() + p.getInnerY() - p.y, bottom = top + p.getInnerHeight();
        int left = p.getAbsoluteX() + p.getInnerX() - p.x, right = left + p.getInnerWidth();
        int cy = c.getAbsoluteY(), cx = c.getAbsoluteX();
        int gap = ga == DOWN ? cy - bottom : ga == UP ? top - cy - c.height
                : ga == RIGHT ? cx - right : left - cx - c.width;
        return gap >= step;
    }

    // ---- input ----

    public void keyPressed(int keyCode) {
        int ga = Engine.getInstance().getKeyType(keyCode);
        Component f = getFocused();
        if (f != null && (!isNavigation(ga) || f.handlesInput(ga))) {
            f.keyPressed(keyCode);
        } else if (isNavigation(ga)) {
            moveFocus(ga);
        }
        repaint();
    }

    public void keyReleased(int keyCode) {
        Component f = getFocused();
        if (f != null) {
            f.keyReleased(keyCode);
        }
        repaint();
    }

    public void pointerPressed(int px, int py) {
        dragPoints.removeAllElements();
        dragPoints.addElement(new int[] {px, py});
        dragged = false;
        Component c = componentAt(px, py);
        pressedComponent = c;
        dragTarget = null;
        for (Component p = c; p != null && dragTarget == null; p = p.parent) {
            if (p instanceof Panel && (((Panel) p).scrollableX || ((Panel) p).scrollableY)) {
                dragTarget = (Panel) p;
            }
        }
        Component fc = c;
        while (fc != null && !fc.canFocus()) {
            fc = fc.parent;
        }
        if (fc != null) {
            focusComponent(fc);
        }
        if (c != this) {
            c.pointerPressed(px, py);
        }
        repaint();
    }

    public void pointerDragged(int px, int py) {
        int[] first = (int[]) (dragPoints.isEmpty() ? new int[] {px, py} : dragPoints.elementAt(0));
        dragPoints.addElement(new int[] {px, py});
        if (Math.abs(px - first[0]) > 10 || Math.abs(py - first[1]) > 10) {
            dragged = true;
        }
        if (pressedComponent != null && pressedComponent != this) {
            pressedComponent.pointerDragged(px, py);
        }
    }

    public void pointerReleased(int px, int py) {
        dragPoints.addElement(new int[] {px, py});
        Component c = pressedComponent;
        pressedComponent = null;
        if (dragged) {
            if (c != null) {
                c.setPressed(false);
            }
            int n = dragPoints.size();
            int[] xs = new int[n], ys = new int[n];
            for (int i = 0; i < n; i++) {
                int[] p = (int[]) dragPoints.elementAt(i);
                xs[i] = p[0];
                ys[i] = p[1];
            }
            handleDrag(xs, ys);
        } else if (c != null && c != this) {
            c.pointerReleased(px, py);
        }
        repaint();
    }

    /** A finished drag scrolls the scrollable panel it started in. */
    public void handleDrag(int[] xPoints, int[] yPoints) {
        if (dragTarget == null || dragTarget == this) {
            super.handleDrag(xPoints, yPoints);
        } else {
            dragTarget.handleDrag(xPoints, yPoints);
        }
    }

    // ---- painting ----

    /** Lays out (done by Engine before painting), keeps the focus in view, paints title and content. */
    void layoutPanel() {
        super.layoutPanel();
        Component f = getFocused();
        if (scrollToFocus && f != null) {
            scrollToFocus = false;
            for (Panel p = f.parent; p != null; p = p.parent) {
                p.scrollToVisible(f);
            }
        }
    }

    public void paint(Graphics2 g) {
        int th = getTitleHeight();
        if (th > 0) {
            Style s = getStyle();
            int tx = x + s.inset(Style.LEFT), ty = y + s.inset(Style.TOP);
            int tw = width - s.inset(Style.LEFT) - s.inset(Style.RIGHT);
            g.setColor(0x404040);
            g.fillRect(tx, ty, tw, th);
            g.setColor(0xFFFFFF);
            Font f = s.getFont();
            g.setFont(f);
            g.drawString(title, tx + Math.max(2, (tw - f.getTextWidth(title)) / 2), ty + 3);
            g.setColor(s.getFgColor());
        }
        super.paint(g);
    }
}
