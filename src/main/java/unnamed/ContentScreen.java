/*
 * A widget that draws nothing and sizes its layout to the full width and height of its display's
 * bounds.
 */
package unnamed;

public final class ContentScreen extends Widget {
    
    public final void draw(Graphics2 g) {
    }

    protected final Dimension createLayout() {
        Dimension d = new Dimension();
        Viewport display = getDisplay();
        d.setWidth(display.getBounds().getWidth());
        d.setHeight(display.getBounds().getHeight());
        return d;
    }
}
