/*
 * Handles clip feed HTTP responses. Every response goes to the delegate first. On status 200, the
 * request and response go to the ClipRequestQueue singleton, which holds them or runs them
 * depending on its state. Then, whatever the status, the presenter refreshes when the URL path
 * points at the for-you or clip-channel feeds. Failures are passed straight to the delegate's text
 * update.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.opera.android.utilities.AsyncTaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClipFeedResponseHandler extends BaseResponseHandler {
    public final FeedAdapter.ClipFeedHost clipHost;
    public final FeedAdapter.ClipFeedDelegate delegate;
    public final FeedAdapter.ClipRequest requestInfo;

    public ClipFeedResponseHandler(FeedAdapter.ClipFeedHost clipHost, FeedAdapter.ClipFeedDelegate delegate, FeedAdapter.ClipRequest clipRequest) {
        this.clipHost = clipHost;
        this.delegate = delegate;
        this.requestInfo = clipRequest;
    }

    @Override
    public final void onResponse(@NonNull HttpResponse httpResponse, @NonNull JSONObject jSONObject) throws JSONException {
        this.delegate.handleResponse(httpResponse, jSONObject);
        if (httpResponse.getStatusCode() == 200) {
            this.clipHost.getClass();
            if (httpResponse.getStatusCode() == 200) {
                ClipRequestQueue clipRequestQueue = ClipRequestQueue.getInstance();
                FeedAdapter.ClipRequest clipRequest = this.requestInfo;
                clipRequestQueue.getClass();
                Handler handler = ThreadUtils.mainHandler;
                ClipRequestQueue.State state = clipRequestQueue.state;
                // queue the item until the queue is ready, otherwise run it right away
                if (state == ClipRequestQueue.State.NO_READY) {
                    clipRequestQueue.pendingItems.add(clipRequestQueue.new QueueItem(clipRequest, httpResponse));
                } else if (state == ClipRequestQueue.State.READY) {
                    // If the state is neither NO_READY nor READY, this response is not handed to
                    // the queue at all.
                    AsyncTaskExecutor.execute(ClipRequestQueue.executor, clipRequestQueue.new QueueItem(clipRequest, httpResponse), new Void[0]);
                }
            }
        }
        // This check runs even on non-200 responses. A null path skips it. The match is by
        // substring, so a path like "/clip/v1/video/clip_channel/42" triggers a refresh of the
        // adapter's current list kind.
        Uri localUri = Uri.parse(this.requestInfo.url);
        String path = localUri.getPath();
        if (path != null && (path.contains("clip/v1/video/recommend/for_you") || path.contains("clip/v1/video/clip_channel/"))) {
            FeedAdapter feedAdapter = this.clipHost.this$0;
            feedAdapter.presenter.refresh(feedAdapter.currentClipListKind);
        }
    }

    @Override
    public final void onFailure(@NonNull String str, boolean z) {
        // The message and flag are passed on unchanged.
        this.delegate.handleTextUpdate(str, z);
    }
}
