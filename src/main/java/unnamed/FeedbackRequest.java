package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the server which publishers the reader picked (or dropped) on a feed card, and loads the
 * entries it suggests for the card. Results go to the feed's data listener first, then to the
 * caller's listener; a failure or a missing account gives the caller an empty page.
 */
public final class FeedbackRequest {
    @NonNull
    public final AccountManager2 sourceLoader;
    @NonNull
    public final RecommendationServices services;
    @NonNull
    public final ContentRef settings;
    @NonNull
    public final ListLoadListener<FeedEntry> listener;

    public FeedbackRequest(@NonNull AccountManager2 sourceLoader, @NonNull RecommendationServices services,
            @NonNull ContentRef settings, @NonNull ListLoadListener<FeedEntry> listener) {
        this.sourceLoader = sourceLoader;
        this.services = services;
        this.settings = settings;
        this.listener = listener;
    }

    /** Sends the picked publishers with the card they were picked on. */
    public void send(@NonNull Set<PublisherInfo> publishers, boolean selected, @NonNull FeedbackOrigin origin,
            @NonNull PageLoadListener<FeedEntry> callback) {
        JSONObject body = new JSONObject();
        try {
            JSONArray ids = new JSONArray();
            for (PublisherInfo publisher : publishers) {
                ids.put(publisher.id);
            }
            body.put("publisher_ids", ids);
            body.put("selected", selected);
            body.put("origin", origin.apiValue);
        } catch (JSONException e) {
            callback.onItemsLoaded(java.util.Collections.emptyList(), null);
            return;
        }
        start("v1/news/publisher_feedback", body.toString(), callback);
    }

    /** Loads the entries suggested for the card without sending a choice. */
    public void load(@NonNull PageLoadListener<FeedEntry> callback) {
        start("v1/news/publisher_feedback", "", callback);
    }

    private void start(@NonNull String path, @NonNull String body, @NonNull PageLoadListener<FeedEntry> callback) {
        CachedRequest account = sourceLoader.value;
        if (account == null) {
            callback.onItemsLoaded(java.util.Collections.emptyList(), null);
            return;
        }
        listener.onLoadStarted();
        callback.onLoadStarted();
        new Request(services.client, settings, account, path, body).load(new FeedRequest.Listener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(@NonNull FeedRequest request, @NonNull List<?> articles, @NonNull HttpResponse response,
                    @Nullable LoadMoreInfo loadMoreInfo) {
                listener.onItemsLoaded((List<FeedEntry>) articles, loadMoreInfo);
                callback.onItemsLoaded((List<FeedEntry>) articles, loadMoreInfo);
            }

            @Override
            public void onFailure(@NonNull FeedRequest request) {
                listener.onItemsLoaded(java.util.Collections.emptyList(), null);
                callback.onItemsLoaded(java.util.Collections.emptyList(), null);
            }
        }, null);
    }

    private static final class Request extends FeedRequest {
        private final String path;
        private final String body;

        Request(@NonNull ResultCallback sender, @NonNull ContentRef settings, @NonNull CachedRequest account,
                @NonNull String path, @NonNull String body) {
            super(null, settings, sender, account, false, false);
            this.path = path;
            this.body = body;
        }

        @Override
        public void appendQueryParams(@NonNull Uri.Builder builder) {
            super.appendQueryParams(builder);
            builder.appendEncodedPath(path);
        }

        @Override
        public String getBody() {
            return body;
        }

        @Override
        @NonNull
        public List<?> parseResponse(@NonNull JsonParser response, @NonNull String json) throws JSONException {
            return headerBuilder.parseItems(response.entries, response.requestId, null, response.trackingId);
        }
    }
}
