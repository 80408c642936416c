/*
 * A cell painter that draws a red "0" at the bounds' x and y, then restores the previous graphics
 * colour.
 */
package unnamed;

final class ZeroLabelPainter implements CellPainter {

    ZeroLabelPainter(Engine engine) {
        
    }

    public final void draw(Graphics2 g, Bounds bounds) {
        
        int color = g.getColor();
        
        g.setColor(0xFF0000);
        g.drawString("0", bounds.getX(), bounds.getY());            
        g.setColor(color);
    }
    
}
