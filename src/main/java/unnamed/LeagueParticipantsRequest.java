/*
 * A feed request for the participants of one league. It builds the URL on the inherited base,
 * sends a plain JsonRequest and turns the response entries into feed items through the inherited
 * headerBuilder.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherType;

import java.util.List;

import org.json.JSONException;

public final class LeagueParticipantsRequest extends FeedRequest {

    @NonNull
    public final String leagueId;

    @NonNull
    public final PublisherType publisherType;

    public LeagueParticipantsRequest(@NonNull String leagueId, @NonNull ResultCallback endpoint, @NonNull CachedRequest cachedRequest, @NonNull ContentRef contentRef, @NonNull PublisherType publisherType) {
        super(null, contentRef, endpoint, cachedRequest, false, false);
        this.leagueId = leagueId;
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
        Uri.Builder buildUrl = super.buildUrl();
        // Cricket-team publishers use the cricket path and every other type uses the general one,
        // so league L1 yields .../v1/sports/league/participants?league_id=L1.
        buildUrl.appendEncodedPath(this.publisherType == PublisherType.CRICKET_TEAM ? "v1/sports/cricket/league/participants" : "v1/sports/league/participants");
        buildUrl.appendQueryParameter("league_id", this.leagueId);
        return buildUrl;
    }

    @Override
    @NonNull
    public final List<FeedItem> parseResponse(@NonNull JsonParser jsonParser, @NonNull String jsonString) throws JSONException {
        // Uses only the parser's entries, request id and tracking id; the raw jsonString is not
        // read.
        return this.headerBuilder.parseItems(jsonParser.entries, jsonParser.requestId, null, jsonParser.trackingId);
    }
}
