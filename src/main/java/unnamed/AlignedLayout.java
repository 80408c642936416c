/*
 * Positions a panel's children and reports the size that arrangement needs. Both layout and
 * preferredSize break a row only when the next child would push a non-empty row past the width, so
 * every row holds at least one child.
 */
package unnamed;

/**
 * Children at their preferred sizes in rows that wrap at the panel width, each row aligned
 * (1 left, 3 right, 4 centre). FlowLayout reuses it for a single row or a single column.
 */
public class AlignedLayout extends Layout {
    int align;
    /** 0 wrapping rows, 1 one row, 2 one column. */
    int axis;

    public AlignedLayout(int align) {
        this.align = align;
    }

    void layout(Panel p, int x, int y, int w, int h) {
        int n = p.components.size();
        // Column mode stacks each visible child at full width and its preferred height; hidden
        // children get zero size so they take no space.
        if (axis == 2) {
            int cy = y;
            for (int i = 0; i < n; i++) {
                Component c = child(p, i);
                if (!c.isVisible()) {
                    place(c, x, cy, 0, 0);
                    continue;
                }
                // The width is set before measuring so the preferred height is taken at the final
                // width.
                c.width = w;
                int ch = c.getPreferredSize()[1];
                place(c, x, cy, w, ch);
                cy += ch;
            }
            return;
        }
        int cx = 0, cy = y, rowH = 0, rowStart = 0;
        // The loop runs one step past the last child, with c null, so the final row is aligned
        // like the others.
        for (int i = 0; i <= n; i++) {
            Component c = i < n ? child(p, i) : null;
            int[] s = c == null || !c.isVisible() ? new int[2] : c.getPreferredSize();
            // Children are first placed with x relative to the row start; the row is shifted into
            // place when it ends.
            if (c == null || (axis == 0 && cx > 0 && cx + s[0] > w)) {
                // Example: w 100 and a row 60 wide gives an offset of 20 when centred and 40 when
                // right-aligned; a negative offset from an overwide row becomes 0 below.
                int off = align == 4 ? (w - cx) / 2 : align == 3 ? w - cx : 0;
                for (int j = rowStart; j < i; j++) {
                    Component r = child(p, j);
                    r.x += x + Math.max(0, off);
                    // Single-row mode stretches every child in the row to the full height h.
                    if (axis == 1) {
                        r.height = h;
                    }
                }
                cy += rowH;
                cx = 0;
                rowH = 0;
                rowStart = i;
            }
            if (c != null) {
                place(c, cx, cy, s[0], s[1]);
                cx += s[0];
                rowH = Math.max(rowH, s[1]);
            }
        }
    }

    int[] preferredSize(Panel p) {
        int n = p.components.size();
        int w = 0, h = 0, rowW = 0, rowH = 0;
        // Only wrapping mode has a width limit; in the other modes rows never break.
        int limit = axis == 0 ? innerWidth(p) : 0;
        for (int i = 0; i < n; i++) {
            Component c = child(p, i);
            if (!c.isVisible()) {
                continue;
            }
            if (axis == 2) {
                if (limit == 0) {
                    c.width = innerWidth(p);
                }
                int[] s = c.getPreferredSize();
                w = Math.max(w, s[0]);
                h += s[1];
                continue;
            }
            int[] s = c.getPreferredSize();
            if (limit > 0 && rowW > 0 && rowW + s[0] > limit) {
                w = Math.max(w, rowW);
                h += rowH;
                rowW = 0;
                rowH = 0;
            }
            rowW += s[0];
            rowH = Math.max(rowH, s[1]);
        }
        // The last row is never closed inside the loop, so it is added here.
        if (axis != 2) {
            w = Math.max(w, rowW);
            h += rowH;
        }
        return new int[] {w, h};
    }
}
