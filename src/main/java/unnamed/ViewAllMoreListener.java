package unnamed;

/**
 * The "More" button of the subscriptions list (ViewAllListSub).
 */
public final class ViewAllMoreListener extends ViewMoreListener {

    public ViewAllMoreListener(ViewResponseHandler handler, String params) {
        super(handler, params);
    }
}
