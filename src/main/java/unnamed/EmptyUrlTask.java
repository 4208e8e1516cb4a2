package unnamed;

/**
 * A task posted to the UI thread whose kind selects how it answers its callback.
 * Kind 5 (SocialApi.Callback): meta information was asked for an empty url; no request is sent
 * and the callback gets an empty-address error (-4).
 */
public final class EmptyUrlTask implements Runnable {
    public final Object callback;
    public final int kind;

    public EmptyUrlTask(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5 && callback != null) {
            ((FeedAdapter.ApiCallback<?>) callback).onError(new ApiResult("url is empty.", null, -4));
        }
    }
}
