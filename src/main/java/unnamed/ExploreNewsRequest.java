/*
 * Builds the explore request for one news entry on top of the base news request. The base URI is
 * extended with the explore path and with the entry, video host, original request and city
 * parameters. The request uses the cache and needs login.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Requests the explore feed for a news entry.
 */
public final class ExploreNewsRequest extends BaseNewsRequest {
    @NonNull
    public final String originalRequestId;
    public final boolean videoHostVerified;

    public ExploreNewsRequest(
            @NonNull FeedbackTracker feedbackTracker,
            @NonNull NewsParseEngine newsParseEngine, @NonNull ResultCallback resultCallback,
            @NonNull CachedRequest cacheListener, @NonNull String newsItemId,
            @NonNull String originalRequestId,
            boolean videoHostVerified
    ) {
        super(feedbackTracker, newsParseEngine, resultCallback, cacheListener, newsItemId);
        this.videoHostVerified = videoHostVerified;
        this.originalRequestId = originalRequestId;
    }

    @Override
    public boolean useCache() {
        return true;
    }

    @Override
    public boolean requiresLogin() {
        return true;
    }

    @Override
    public void buildUri(@NonNull final Uri.Builder builder) {
        super.buildUri(builder);
        // appendEncodedPath adds the path without escaping, while appendQueryParameter escapes
        // each value.
        builder
                .appendEncodedPath("v2/news/explore")
                .appendQueryParameter("news_entry_id", newsEntryId);
        builder
                .appendQueryParameter("video_host_verified",
                        videoHostVerified ? "0" : "1");
        builder
                .appendQueryParameter("original_request_id", originalRequestId);
        // The city and zip code are sent only when the news feed reports a current city; without
        // one, both parameters are left out.
        CityInfo cityInfo = FeedRequest2.getNewsFeed()
                .getCurrentCity();
        if (cityInfo != null) {
            builder.appendQueryParameter("ref_city", cityInfo.id);
            builder.appendQueryParameter("zip_code", cityInfo.zipCode);
        }
    }
}
