package Main;

/**
 * Started first by MTNSTYLE.startApp. The start-up work itself (storage, theme, settings) runs in
 * startApp, so this thread has no work of its own.
 */
final class StartupThread extends Thread
{
    StartupThread(MTNSTYLE midlet)
    {
    }

    public final void run()
    {
    }
}
