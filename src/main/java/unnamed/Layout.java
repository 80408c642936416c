package unnamed;

/** Places a panel's children (BorderLayout, FlowLayout, GridLayout, AlignedLayout). */
public abstract class Layout {
    /** Sets the bounds of p's children inside the area x, y, w, h (p's own coordinates). */
    abstract void layout(Panel p, int x, int y, int w, int h);

    /** Content size {width, height} p needs for its children. */
    abstract int[] preferredSize(Panel p);

    static Component child(Panel p, int i) {
        return (Component) p.components.elementAt(i);
    }

    static void place(Component c, int x, int y, int w, int h) {
        c.x = x;
        c.y = y;
        c.width = w;
        c.height = h;
    }

    /** Inner width p will have (0 when not yet known). */
    static int innerWidth(Panel p) {
        return Math.max(0, p.getInnerWidth());
    }
}
