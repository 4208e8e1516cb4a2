package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The articles of one category fetched for offline reading (OfflinePagesDownloader): the
 * category's news path, asking for as many articles as the offline download count setting holds
 * (20 unless set). Nothing is reported to the feedback tracker for these downloads.
 */
public final class OfflinePagesCall extends FeedRequest {
    @NonNull
    public final String categoryId;
    public final int requestCount;

    public OfflinePagesCall(@NonNull ResultCallback client, @NonNull CachedRequest request, @NonNull ContentRef options,
            @NonNull String categoryId) {
        super(null, options, client, request, false, false);
        this.categoryId = categoryId;
        this.requestCount = OfflineReadingConstants.PREFERENCES.getInt("offline_download_count", 20);
    }

    @Override
    public void appendQueryParams(@NonNull Uri.Builder builder) {
        super.appendQueryParams(builder);
        builder.appendEncodedPath("v1/news/category").appendPath(categoryId);
        builder.appendQueryParameter("request_count", Integer.toString(requestCount));
    }

    @NonNull
    @Override
    public List<?> parseResponse(@NonNull JsonParser parser, @NonNull String jsonString) {
        return headerBuilder.parseItems(parser.entries, parser.requestId, null, parser.trackingId);
    }
}
