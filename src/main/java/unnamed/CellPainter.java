package unnamed;

/**
 * Paints one cell into the given bounds.
 */
interface CellPainter {

    void draw(Graphics2 g, Bounds bounds);
}
