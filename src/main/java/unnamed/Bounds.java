/*
 * Holds a rectangle as an x, y origin plus a Dimension size, with tests for containing a point or
 * rectangle and for overlap. Containment counts edges as inside: with x 0 and width 10,
 * containsPoint accepts x 10. The constructor taking a Dimension stores that same object, while
 * the copy constructor builds a new Dimension from the other's width and height.
 */
package unnamed;

public final class Bounds {
    private int x;
    private int y;
    private Dimension size;

    public Bounds() {
        this.size = new Dimension();
    }

    public Bounds(int x, int y, Dimension size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.size = new Dimension(width, height);
    }

    public Bounds(Bounds bounds) {
        this(bounds.x, bounds.y, bounds.size.getWidth(), bounds.size
                .getHeight());
    }

    public final Dimension getSize() {
        return size;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final String toString() {
        return new StringBuffer().append("x = ").append(x).append(" y = ")
                .append(y).append(" size = ").append(size).toString();
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    /**
     * Edges may coincide: bounds 0,0,10,10 contain 5,5,5,5 because 5 + 5 <= 0 + 10.
     */
    public final boolean containsRect(int x, int y, int width, int height) {
        return this.x <= x && this.y <= y
                && this.x + size.getWidth() >= x + width
                && this.y + size.getHeight() >= y + height;
    }

    public static boolean containsRect(int bx, int by, int bwidth, int bheight,
                                       int x, int y, int width, int height) {
        return bx <= x && by <= y && bx + bwidth >= x + width
                && by + bheight >= y + height;
    }

    public final boolean containsPoint(int x, int y) {
        return this.x <= x && this.y <= y
                && this.x + size.getWidth() >= x
                && this.y + size.getHeight() >= y;
    }

    public final boolean intersects(int x, int y, int width, int height) {
        return intersects(this.x, this.y, size.getWidth(), size.getHeight(), x, y, width, height);
    }

    /**
     * Any width or height of zero or less means no overlap. Otherwise, rectangles that only touch
     * along an edge do not intersect.
     */
    public static boolean intersects(int x1, int y1, int width1, int height1,
                                     int x2, int y2, int width2, int height2) {
        if (width2 <= 0 || height2 <= 0 || width1 <= 0 || height1 <= 0) {
            return false;
        }
        final int right2 = width2 + x2;
        final int bottom2 = height2 + y2;
        final int right1 = width1 + x1;
        final int bottom1 = height1 + y1;
        // Rejects when rectangle 2 ends at or before rectangle 1 begins on either axis.
        if (right2 >= x2 && right2 <= x1 || bottom2 >= y2 && bottom2 <= y1) {
            return false;
        }
        // Same test reversed: 0,0,10,10 against 10,0,5,5 gives right1 10 <= x2 10, so the result
        // is false.
        if (right1 >= x1 && right1 <= x2 || bottom1 >= y1 && bottom1 <= y2) {
            return false;
        }
        return true;
    }
}
