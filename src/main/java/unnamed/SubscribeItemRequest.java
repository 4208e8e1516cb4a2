/*
 * Requests news for a subscribed match. The match data, publisher type and last timestamp are
 * stored at construction. appendNewsPath adds the subscription path and the match, team and
 * timestamp query parameters, and a sport parameter only for cricket teams. parseResponse hands
 * the parsed entries, request id and category to the header builder. The subpath argument is
 * ignored.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherType;

import java.util.List;

import org.json.JSONException;

public final class SubscribeItemRequest extends NewsFeedRequest2 {
    public final long lastTimestamp;
    @NonNull
    public final MatchData matchInfo;
    @NonNull
    public final PublisherType publisherType;

    public SubscribeItemRequest(@NonNull ResultCallback callback, @NonNull ContentRef settings,
                                @NonNull MatchData matchInfo, int maxDimension,
                                long timestamp, @NonNull CachedRequest report,
                                @NonNull FeedbackTracker tracker, @NonNull PublisherType publisherType) {
        super(callback, settings, maxDimension, report, tracker, false);

        this.matchInfo = matchInfo;
        this.lastTimestamp = timestamp;
        this.publisherType = publisherType;
    }

    @NonNull
    @Override
    public final List<?> parseResponse(@NonNull JsonParser news, @NonNull String subpath) throws JSONException {
        return this.headerBuilder.parseItems(news.entries, news.requestId, null, news.category);
    }
    @Override
    public final void appendNewsPath(@NonNull Uri.Builder urlBuilder) {
        // Example: match "m1", teams "t1" and "t2", timestamp 500 give
        // "v1/subscribe/item/news?match_id=m1&publisher_id=t1%2Ct2&last_ts=500", since Uri.Builder
        // encodes the comma. teamIds must hold at least two elements.
        Uri.Builder builder = urlBuilder.appendEncodedPath("v1/subscribe/item/news")
                .appendQueryParameter("match_id", matchInfo.id)
                .appendQueryParameter("publisher_id", matchInfo.teamIds[0] + "," + matchInfo.teamIds[1])
                .appendQueryParameter("last_ts", String.valueOf(this.lastTimestamp));
        // Every other publisher type sends no sport_id.
        if (this.publisherType == PublisherType.CRICKET_TEAM) {
            builder.appendQueryParameter("sport_id", "cricket");
        }
    }
}
