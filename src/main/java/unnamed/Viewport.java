package unnamed;

/**
 * The screen a Widget is shown on.
 */
public final class Viewport {

    /** The size of the display. */
    public Dimension getBounds() {
        return new Dimension(Engine.getInstance().getDisplayWidth(), Engine.getInstance().getDisplayHeight());
    }
}
