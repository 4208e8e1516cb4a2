/*
 * Callback for a video download API call. It reports the outcome to an optional loading listener
 * and to the feed backend's feedback tracker. On success it builds a new request for the clip's
 * video and thumbnail files but prefers a cached request, branching on that request's status; some
 * statuses return early. Otherwise the chosen request goes to the manager and, unless completed,
 * is announced with a DownloadEvent.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.NewsFeedBackend;

public final class VideoDownloadCallback
implements FeedAdapter.ApiCallback {
    public final DownloadCallback callback;
    public final Context context;
    public final DownloadRequest cachedVideo;
    public final DownloadAction loadingState;
    public final boolean replaceExisting;
    public final VideoDownloadManager owner;
    public final ClipPost video;

    public VideoDownloadCallback(VideoDownloadManager videoDownloadManager, ClipPost clipPost, boolean replaceExisting, DownloadRequest downloadRequest, DownloadCallback downloadCallback, Context context, DownloadAction downloadAction) {
        this.owner = videoDownloadManager;
        this.video = clipPost;
        this.replaceExisting = replaceExisting;
        this.cachedVideo = downloadRequest;
        this.callback = downloadCallback;
        this.context = context;
        this.loadingState = downloadAction;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
        // The loading listener is optional. On error it is told false, and the API result code is
        // recorded as a download result event.
        if (this.loadingState != null) {
            this.loadingState.onResult(Boolean.FALSE);
        }
        NewsFeedBackend backend = App.appState().getNewsFeedBackend();
        int code = apiResult.code;
        FeedbackTracker eventTracker = backend.feedbackTracker;
        eventTracker.enqueueImpression(new FeedbackTracker.DownloadResultEvent(code), false);
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object object) {
        Boolean result = (Boolean) object;
        if (this.loadingState != null) {
            // The listener receives the API's Boolean as is, and a zero code is recorded as the
            // download result.
            this.loadingState.onResult(result);
        }
        FeedbackTracker eventTracker = App.appState().getNewsFeedBackend().feedbackTracker;
        eventTracker.enqueueImpression(new FeedbackTracker.DownloadResultEvent(0), false);
        // The video path is the news directory plus the video id and .mp4, and the thumbnail path
        // is the thumb directory plus the id and _thumb.jpg. Id abc gives abc.mp4 and
        // abc_thumb.jpg appended directly to each directory.
        DownloadEntry videoEntry = new DownloadEntry(null, 0L, 0L, StorageUtils.getNewsDirectory() + this.video.video.id + ".mp4");
        DownloadEntry thumbEntry = new DownloadEntry(null, 0L, 0L, StorageUtils.getThumbDirectory() + this.video.video.id + "_thumb.jpg");
        DownloadRequest request = new DownloadRequest(this.video, videoEntry, thumbEntry, 0L, this.replaceExisting, 4, false);
        request.replace = this.replaceExisting;
        DownloadRequest cached = this.cachedVideo;
        if (cached != null) {
            // The cached request takes on the current replace choice before its status is
            // examined.
            cached.replace = this.replaceExisting;
            int status = cached.status;
            // Statuses 7 and 6 clear replace, give the cached request to the listener, and post an
            // event only when not replacing. They return without updating the manager.
            if (status == 7 || status == 6) {
                cached.replace = false;
                if (this.callback != null) {
                    this.callback.onResult(cached);
                }
                if (!this.replaceExisting) {
                    DownloadEvent event = new DownloadEvent();
                    event.request = cached;
                    EventDispatcher2.post(event);
                }
                return;
            }
            // Status 1 also returns early. An event is posted only if the request is not completed
            // and replace is false, so nothing is posted when replace is true.
            if (status == 1) {
                if (this.callback != null) {
                    this.callback.onResult(cached);
                }
                if (!cached.isCompleted() && !cached.replace) {
                    DownloadEvent event = new DownloadEvent();
                    event.request = cached;
                    EventDispatcher2.post(event);
                }
                return;
            }
            // Statuses 2, 3 and 4 go to VideoDownloadManager.confirmCellularDownload with a task
            // holding the listener and the cached request, and the listener is not called
            // directly.
            if (status != 4 && status != 3 && status != 2) {
                // Statuses -1 and 5 give the cached request to the listener and use it. Any other
                // status keeps the new request and skips the listener.
                if (status == -1 || status == 5) {
                    if (this.callback != null) {
                        this.callback.onResult(cached);
                    }
                    request = cached;
                }
            } else {
                CallbackTask task = new CallbackTask(2, this.callback, cached);
                VideoDownloadManager.confirmCellularDownload(this.context, task);
                request = cached;
            }
        } else if (this.callback != null) {
            this.callback.onResult(request);
        }
        // Reached when nothing was cached, or when the cached status was not 1, 6 or 7.
        this.owner.updateDownload(request);
        if (!request.isCompleted()) {
            DownloadEvent event = new DownloadEvent();
            event.request = request;
            EventDispatcher2.post(event);
        }
    }
}
