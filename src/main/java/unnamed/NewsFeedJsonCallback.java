/*
 * Turns a feed JSON response into a FeedList for the loader held by the wrapped LoadCallback;
 * parse errors and failed requests both end in onLoadFailed.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.FeedList;
import com.opera.android.news.newsfeed.FeedLoader;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsFeedJsonCallback extends BaseResponseHandler {

    public final FeedLoader.LoadCallback feedCallback;

    public NewsFeedJsonCallback(FeedLoader.LoadCallback callback) {
        feedCallback = callback;
    }

    @Override
    public final void onResponse(@NonNull HttpResponse response, @NonNull JSONObject json) {
        FeedLoader.LoadCallback callback = feedCallback;
        try {
            FeedList feedList = FeedList.fromJson(json);
            FeedLoader feed = callback.feed;
            // A closed loader drops the result and no callback fires; otherwise the list is stored
            // before onResult(true) and before the state update.
            if (!feed.closed) {
                feed.feedList = feedList;
                if (callback.callback != null) {
                    callback.callback.onResult(true);
                }
                feed.update(FeedLoader.getCurrentState());
            }
        } catch (JSONException e) {
            callback.onLoadFailed();
        }
    }

    @Override
    public final void onFailure(@NonNull String ignored, boolean silent) {
        feedCallback.onLoadFailed();
    }
}
