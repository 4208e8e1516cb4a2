package unnamed;

/**
 * A task posted to the UI thread whose kind selects how it answers its callback.
 * Kind 10 (FeedAdapter.ApiCallback, may be null): a login was asked for before the social config
 * arrived; the callback gets the same "setting not ready." error (-1) as every request made
 * without an endpoint.
 */
public final class DeferredCallbackTask implements Runnable {
    public final Object callback;
    public final int kind;

    public DeferredCallbackTask(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10 && callback != null) {
            ((FeedAdapter.ApiCallback<?>) callback).onError(new ApiResult("setting not ready.", null, -1));
        }
    }
}
