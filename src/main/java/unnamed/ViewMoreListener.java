package unnamed;

/**
 * The "More" button of a server list: shows the loader and asks for the next page (params is
 * NextTagID[4[Sequence[HasMore) on its own thread; the reply is dispatched as usual.
 */
public class ViewMoreListener implements CommandListener2, Runnable {

    private final String params;

    public ViewMoreListener(ViewResponseHandler handler, String params) {
        this.params = params;
    }

    public final void actionPerformed(Event event) {
        new Thread(this).start();
        Main.App.loaderScreen.show();
    }

    public final void run() {
        ServerClient.postAndDispatch(params);
    }
}
