package unnamed;

/**
 * The "More" button of the inbox list (InboxCategory).
 */
public final class InboxMoreListener extends ViewMoreListener {

    public InboxMoreListener(ViewResponseHandler handler, String params) {
        super(handler, params);
    }
}
