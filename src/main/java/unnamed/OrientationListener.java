package unnamed;

/**
 * Passes the phone's display orientation, as the platform reports it, on to a sink.
 */
final class OrientationListener implements com.nokia.mid.ui.orientation.OrientationListener {

    private final OrientationSink sink;

    OrientationListener(OrientationHandler handler, OrientationSink sink) {
        this.sink = sink;
    }

    public void displayOrientationChanged(int orientation) {
        sink.orientationChanged(orientation);
    }
}
