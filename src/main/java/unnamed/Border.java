/*
 * Holds either one thickness and colour for all four sides or one border per side, and paints each
 * side as a filled strip inside a rectangle.
 */
package unnamed;

/**
 * A component border: empty, a line of a thickness and colour, or a compound of one border per
 * side (top, bottom, left, right).
 */
public class Border {
    private int thickness;
    private int color;
    /**
     * Null for a plain border; for a compound it is indexed by the Style side constants, and a
     * null entry means no border on that side.
     */
    private Border[] sides;

    private Border(int thickness, int color, Border[] sides) {
        this.thickness = thickness;
        this.color = color;
        this.sides = sides;
    }

    public static Border createEmpty() {
        return new Border(0, 0, null);
    }

    public static Border createLineBorder(int thickness, int color) {
        return new Border(thickness, color, null);
    }

    public static Border createCompoundBorder(Border top, Border bottom, Border left, Border right) {
        Border[] s = new Border[4];
        s[Style.TOP] = top;
        s[Style.BOTTOM] = bottom;
        s[Style.LEFT] = left;
        s[Style.RIGHT] = right;
        return new Border(0, 0, s);
    }

    int getThickness(int side) {
        if (sides == null) {
            return thickness;
        }
        // A side border is asked about the same side index, and a missing side counts as thickness
        // 0.
        return sides[side] == null ? 0 : sides[side].getThickness(side);
    }

    /** Draws the border just inside the rectangle. */
    void paint(Graphics2 g, int x, int y, int w, int h) {
        // The caller's colour is restored afterwards, so painting a border leaves the graphics
        // colour unchanged.
        int old = g.getColor();
        for (int side = 0; side < 4; side++) {
            int t = getThickness(side);
            // Zero-thickness sides are skipped, so an empty border draws nothing.
            if (t > 0) {
                g.setColor(sides == null ? color : sides[side].color);
                if (side == Style.TOP) {
                    g.fillRect(x, y, w, t);
                } else if (side == Style.BOTTOM) {
                    // Example: thickness 1 on a 20 by 10 rectangle at (0,0) fills the row at y 9;
                    // edge strips span the full width or height, so corners overlap.
                    g.fillRect(x, y + h - t, w, t);
                } else if (side == Style.LEFT) {
                    g.fillRect(x, y, t, h);
                } else {
                    g.fillRect(x + w - t, y, t, h);
                }
            }
        }
        g.setColor(old);
    }
}
