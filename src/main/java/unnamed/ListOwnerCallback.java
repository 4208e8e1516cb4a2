/*
 * Serves as a feed API callback that ignores start and error and never reports cancellation. On
 * success, it re-updates each of the owner's downloads whose status is 4.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.LinkedList;

public final class ListOwnerCallback implements FeedAdapter.ApiCallback {
    public final VideoDownloadManager owner;

    public ListOwnerCallback(VideoDownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(@NonNull ApiResult apiResult) {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onSuccess(@NonNull Object result) {
        // A non-Boolean result throws ClassCastException before any download is touched.
        Boolean bool = (Boolean) result;
        VideoDownloadManager videoDownloadManager = owner;
        for (DownloadRequest next : videoDownloadManager.downloads) {
            if (next.status == 4) {
                videoDownloadManager.updateDownload(next);
            }
        }
    }
}
