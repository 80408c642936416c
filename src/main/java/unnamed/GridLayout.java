/*
 * Lays children in equal cells, row by row, cols per row; the preferred size is the largest child
 * times the grid.
 */
package unnamed;

/** Equal cells, cols per row; rows grow when there are more children than rows * cols. */
public class GridLayout extends Layout {
    private int rows, cols;

    public GridLayout(int rows, int cols) {
        this.rows = Math.max(1, rows);
        this.cols = Math.max(1, cols);
    }

    private int rowCount(Panel p) {
        // Ceiling division: 7 children in 3 cols need 3 rows even when rows is 2.
        return Math.max(rows, (p.components.size() + cols - 1) / cols);
    }

    void layout(Panel p, int x, int y, int w, int h) {
        int r = rowCount(p);
        for (int i = 0; i < p.components.size(); i++) {
            int col = i % cols, row = i / cols;
            // Cell size is next edge minus this edge, so cells tile exactly: w 10, cols 3 gives
            // widths 3, 3, 4.
            int cx = x + col * w / cols, cy = y + row * h / r;
            place(child(p, i), cx, cy, x + (col + 1) * w / cols - cx, y + (row + 1) * h / r - cy);
        }
    }

    int[] preferredSize(Panel p) {
        int w = 0, h = 0;
        for (int i = 0; i < p.components.size(); i++) {
            Component c = child(p, i);
            c.width = innerWidth(p) / cols;
            int[] s = c.getPreferredSize();
            w = Math.max(w, s[0]);
            h = Math.max(h, s[1]);
        }
        return new int[] {w * cols, h * rowCount(p)};
    }
}
