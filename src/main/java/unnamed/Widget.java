package unnamed;

/**
 * Base of ContentScreen: something drawn on the screen.
 */
public abstract class Widget {

    private static final Viewport display = new Viewport();

    public Viewport getDisplay() {
        return display;
    }
}
