/*
 * Places up to five children: north and south at full width and their preferred height, west and
 * east at their preferred width in the height left between those, and the centre in whatever
 * remains.
 */
package unnamed;

/**
 * Children by constraint "North", "South", "West", "East" and "Center" (no constraint = Center);
 * when several share a position the last added is shown.
 */
public class BorderLayout extends Layout {
    private static final String[] POSITIONS = {"North", "South", "West", "East", "Center"};

    public BorderLayout() {
    }

    /** The shown component per position, in POSITIONS order; the others get no size. */
    private Component[] parts(Panel p, boolean reset) {
        Component[] parts = new Component[5];
        for (int i = 0; i < p.components.size(); i++) {
            Component c = child(p, i);
            // Only layout zeroes every child first, so children that lose their position end up
            // with no size.
            if (reset) {
                place(c, 0, 0, 0, 0);
            }
            Object k = p.constraints.get(c);
            // Any other constraint, null included, maps to index 4, the centre.
            int pos = 4;
            for (int j = 0; j < 4; j++) {
                if (POSITIONS[j].equals(k)) {
                    pos = j;
                }
            }
            // Hidden children are not recorded, so a hidden later child leaves an earlier visible
            // one in that position.
            if (c.isVisible()) {
                parts[pos] = c;
            }
        }
        return parts;
    }

    void layout(Panel p, int x, int y, int w, int h) {
        Component[] c = parts(p, true);
        int top = y, bottom = y + h, left = x, right = x + w;
        if (c[0] != null) {
            // North and south get the width before measuring so their height is taken at full
            // width.
            c[0].width = w;
            int ch = c[0].getPreferredSize()[1];
            place(c[0], x, top, w, ch);
            top += ch;
        }
        if (c[1] != null) {
            c[1].width = w;
            int ch = c[1].getPreferredSize()[1];
            place(c[1], x, bottom - ch, w, ch);
            bottom -= ch;
        }
        if (c[2] != null) {
            int cw = c[2].getPreferredSize()[0];
            place(c[2], left, top, cw, bottom - top);
            left += cw;
        }
        if (c[3] != null) {
            int cw = c[3].getPreferredSize()[0];
            place(c[3], right - cw, top, cw, bottom - top);
            right -= cw;
        }
        if (c[4] != null) {
            // The centre is clamped to zero size when the edge parts use up all the space.
            place(c[4], left, top, Math.max(0, right - left), Math.max(0, bottom - top));
        }
    }

    int[] preferredSize(Panel p) {
        Component[] c = parts(p, false);
        int[][] s = new int[5][];
        for (int i = 0; i < 5; i++) {
            if (c[i] != null && i < 2) {
                c[i].width = innerWidth(p);
            }
            s[i] = c[i] == null ? new int[2] : c[i].getPreferredSize();
        }
        int midW = s[2][0] + s[3][0] + s[4][0];
        int midH = Math.max(s[4][1], Math.max(s[2][1], s[3][1]));
        // Example: west 20, centre 50 and east 10 wide make a middle of 80; a north part 100 wide
        // makes the result 100 wide.
        return new int[] {Math.max(midW, Math.max(s[0][0], s[1][0])), s[0][1] + s[1][1] + midH};
    }
}
