package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A container: children placed by a layout (default FlowLayout(2), one column), optionally
 * scrollable in x and/or y. Children coordinates are relative to the panel's origin.
 */
public class Panel extends Component {
    Vector components = new Vector();
    Hashtable constraints = new Hashtable();
    Layout layout;
    boolean scrollableX, scrollableY;
    int scrollX, scrollY;
    int contentWidth, contentHeight;

    public Panel() {
        this(new FlowLayout(2));
    }

    public Panel(Layout layout) {
        this.layout = layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        repaint();
    }

    // ---- children ----

    /** Adds c at the end; constraint is a BorderLayout position ("North", "Center" ...) or null. */
    public void addComponent(Object constraint, Component c) {
        if (c.parent != null) {
            c.parent.removeComponent(c);
        }
        c.parent = this;
        components.addElement(c);
        if (constraint != null) {
            constraints.put(c, constraint);
        }
        repaint();
    }

    public void addComponent(Component c) {
        addComponent(null, c);
    }

    public void add(Object constraint, Component c) {
        addComponent(constraint, c);
    }

    public void add(Component c) {
        addComponent(null, c);
    }

    public void addWithConstraint(Object constraint, Component c) {
        addComponent(constraint, c);
    }

    public void append(Component c) {
        addComponent(null, c);
    }

    public void removeComponent(Component c) {
        if (components.removeElement(c)) {
            constraints.remove(c);
            c.parent = null;
            repaint();
        }
    }

    public void remove(Component c) {
        removeComponent(c);
    }

    public void removeAll() {
        while (components.size() > 0) {
            removeComponent((Component) components.lastElement());
        }
    }

    /** Puts c where old was, with old's constraint (transition is not used). */
    public void replace(Component old, Component c, Object transition) {
        int i = components.indexOf(old);
        if (i < 0) {
            return;
        }
        Object constraint = constraints.get(old);
        removeComponent(old);
        if (c.parent != null) {
            c.parent.removeComponent(c);
        }
        c.parent = this;
        components.insertElementAt(c, i);
        if (constraint != null) {
            constraints.put(c, constraint);
        }
        repaint();
    }

    /** True when c is this panel or lies anywhere inside it. */
    public boolean contains(Component c) {
        for (Component p = c; p != null; p = p.parent) {
            if (p == this) {
                return true;
            }
        }
        return false;
    }

    /** Gives the focus to c (a component in this panel's form). */
    public void setFocused(Component c) {
        Form2 f = getForm();
        if (f != null) {
            f.focusComponent(c);
        }
    }

    // ---- scrolling ----

    public void setScrollable(boolean b) {
        setScrollableX(b);
        setScrollableY(b);
    }

    public void setScrollableX(boolean b) {
        scrollableX = b;
        if (!b) {
            scrollX = 0;
        }
    }

    public void setScrollableY(boolean b) {
        scrollableY = b;
        if (!b) {
            scrollY = 0;
        }
    }

    /** Scrolls by the distance of a drag (first point to last point). */
    public void handleDrag(int[] xPoints, int[] yPoints) {
        int n = xPoints.length - 1;
        if (n < 1) {
            return;
        }
        scrollBy(xPoints[0] - xPoints[n], yPoints[0] - yPoints[n]);
    }

    /** Scrolls by dx/dy within the content; returns whether the position changed. */
    boolean scrollBy(int dx, int dy) {
        int ox = scrollX, oy = scrollY;
        if (scrollableX) {
            scrollX += dx;
        }
        if (scrollableY) {
            scrollY += dy;
        }
        clampScroll();
        repaint();
        return ox != scrollX || oy != scrollY;
    }

    private void clampScroll() {
        scrollX = Math.max(0, Math.min(scrollX, contentWidth - getInnerWidth()));
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - getInnerHeight()));
    }

    /** Scrolls so that c (a descendant) is inside the visible inner area, if this panel scrolls. */
    void scrollToVisible(Component c) {
        int top = getInnerY() - y;
        int left = getInnerX() - x;
        int ry = c.getAbsoluteY() - getAbsoluteY() + scrollY;
        int rx = c.getAbsoluteX() - getAbsoluteX() + scrollX;
        if (scrollableY) {
            if (ry + c.height > scrollY + top + getInnerHeight()) {
                scrollY = ry + c.height - top - getInnerHeight();
            }
            if (ry < scrollY + top) {
                scrollY = ry - top;
            }
        }
        if (scrollableX) {
            if (rx + c.width > scrollX + left + getInnerWidth()) {
                scrollX = rx + c.width - left - getInnerWidth();
            }
            if (rx < scrollX + left) {
                scrollX = rx - left;
            }
        }
        clampScroll();
    }

    // ---- layout and painting ----

    protected int[] calcPreferredSize() {
        return layout.preferredSize(this);
    }

    /** Places the children in the present bounds, then lays out child panels. */
    void layoutPanel() {
        int iw = getInnerWidth(), ih = getInnerHeight();
        int w = iw, h = ih;
        if (scrollableX || scrollableY) {
            int[] pref = layout.preferredSize(this);
            w = scrollableX ? Math.max(iw, pref[0]) : iw;
            h = scrollableY ? Math.max(ih, pref[1]) : ih;
        }
        contentWidth = w;
        contentHeight = h;
        layout.layout(this, getInnerX() - x, getInnerY() - y, w, h);
        clampScroll();
        for (int i = 0; i < components.size(); i++) {
            Object c = components.elementAt(i);
            if (c instanceof Panel) {
                ((Panel) c).layoutPanel();
            }
        }
    }

    /** Deepest visible component at the absolute point (this panel if no child is there). */
    Component componentAt(int absX, int absY) {
        for (int i = components.size() - 1; i >= 0; i--) {
            Component c = (Component) components.elementAt(i);
            if (c.isVisible() && c.contains(absX, absY)) {
                return c instanceof Panel ? ((Panel) c).componentAt(absX, absY) : c;
            }
        }
        return this;
    }

    /** Adds the components that can take the focus, in tree order. */
    void collectFocusable(Vector v) {
        for (int i = 0; i < components.size(); i++) {
            Component c = (Component) components.elementAt(i);
            if (c.isVisible()) {
                if (c.canFocus()) {
                    v.addElement(c);
                }
                if (c instanceof Panel) {
                    ((Panel) c).collectFocusable(v);
                }
            }
        }
    }

    /** Paints the children, clipped to the inner area and shifted by the scroll position. */
    public void paint(Graphics2 g) {
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.clipTo(getInnerX(), getInnerY(), getInnerWidth(), getInnerHeight());
        int tx = x - scrollX, ty = y - scrollY;
        g.translate(tx, ty);
        for (int i = 0; i < components.size(); i++) {
            ((Component) components.elementAt(i)).paintComponent(g);
        }
        g.translate(-tx, -ty);
        g.restoreClip(cx, cy, cw, ch);
    }
}
