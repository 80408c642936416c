package unnamed;

/**
 * Base of OrientationHandler; it needs nothing from it.
 */
class Canvas2 {
}
