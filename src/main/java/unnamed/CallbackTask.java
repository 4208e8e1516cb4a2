package unnamed;

/**
 * The answer of VideoDownloadManager.confirmCellularDownload for a download that was already known
 * (kind 2): once the user allows it, the callback gets the download.
 */
public final class CallbackTask implements Consumer2<Boolean> {
    public final int kind;
    public final DownloadCallback callback;
    public final DownloadRequest request;

    public CallbackTask(int kind, DownloadCallback callback, DownloadRequest request) {
        this.kind = kind;
        this.callback = callback;
        this.request = request;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Boolean allowed) {
        if (Boolean.TRUE.equals(allowed) && callback != null) {
            callback.onResult(request);
        }
    }
}
