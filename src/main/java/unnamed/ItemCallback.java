/*
 * Callback for one video download request. An error closes the request's streams, sets its status
 * to 2 and tells the manager of the change. Success hands the request to updateDownload, and
 * onItemReady forwards its item to that same path. onStart does nothing, and isCancelled always
 * reports false.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ItemCallback implements FeedAdapter.ApiCallback {
    public final VideoDownloadManager manager;
    public final DownloadRequest request;

    public ItemCallback(VideoDownloadManager videoDownloadManager, DownloadRequest downloadRequest) {
        this.manager = videoDownloadManager;
        this.request = downloadRequest;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
        VideoDownloadManager videoDownloadManager = this.manager;
        DownloadRequest downloadRequest = this.request;
        VideoDownloadManager.closeStreams(downloadRequest);
        downloadRequest.status = 2;
        videoDownloadManager.notifyChanged(downloadRequest);
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        this.manager.updateDownload(this.request);
    }

    /** The item is ready: the download is updated as on success (DispatchRunnable17 kind 0). */
    public final void onItemReady(@NonNull ItemData item) {
        onSuccess(item);
    }
}
