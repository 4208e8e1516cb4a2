package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherType;

import java.util.List;

import org.json.JSONException;

/**
 * Fetches the reader's favorite teams, one per league, from the sports service. The response is
 * parsed into feed items.
 */
public final class FavoriteTeamsRequest extends FeedRequest {
    @NonNull
    public final PublisherType publisherType;

    public FavoriteTeamsRequest(@NonNull ResultCallback client, @Nullable ContentRef options,
                                @NonNull CachedRequest feedConfig, @NonNull PublisherType publisherType) {
        super(null, options, client, feedConfig, false, false);
        this.publisherType = publisherType;
    }

    @Override
    @NonNull
    public final JsonRequest createRequest(String url) {
        return new JsonRequest(url);
    }

    @Override
    @NonNull
    public final Uri.Builder buildUrl() {
        Uri.Builder builder = super.buildUrl();
        builder.appendEncodedPath(publisherType == PublisherType.CRICKET_TEAM ? "v1/sports/cricket/team/favorites" : "v1/sports/team/favorites");
        return builder;
    }

    @Override
    @NonNull
    public final List parseResponse(@NonNull JsonParser parser, @NonNull String json) throws JSONException {
        return headerBuilder.parseItems(parser.entries, parser.requestId, null, parser.trackingId);
    }
}
