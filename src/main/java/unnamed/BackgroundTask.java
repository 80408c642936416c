package unnamed;

/**
 * The background memory timer started after start-up: every few seconds it frees memory with
 * System.gc(), unless paused (the application pauses it while media starts). It runs as a
 * Runnable on its own thread because Thread.resume() is final.
 */
public final class BackgroundTask implements Runnable {

    private static final long PERIOD = 5000;

    private volatile boolean paused;

    public void start() {
        Thread thread = new Thread(this);
        thread.start();
    }

    public void run() {
        while (true) {
            try {
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
            }
            if (!paused) {
                System.gc();
            }
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
