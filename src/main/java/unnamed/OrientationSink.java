package unnamed;

/**
 * Receives display orientation changes registered through OrientationHandler.addListener.
 */
interface OrientationSink {

    void orientationChanged(int orientation);
}
