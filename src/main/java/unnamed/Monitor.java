package unnamed;

/** The lock GameView waits on while text is entered outside the canvas. */
final class Monitor {
    private static final Object LOCK = new Object();

    static Object getLock() {
        return LOCK;
    }
}
