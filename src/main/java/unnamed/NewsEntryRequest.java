/*
 * Feed request for one news entry by id. It extends the parent's query with the entry path and
 * optional sharing flags, and reduces the parsed response to at most one item.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public final class NewsEntryRequest extends FeedRequest {
    public final boolean shareMessage;
    @Nullable
    public final String shareType;
    /** The entry's id, appended to the path as already encoded. */
    @NonNull
    public final String path;

    public NewsEntryRequest(@NonNull FeedbackTracker feedbackTracker, @NonNull ContentRef environment, @NonNull ResultCallback resultCallback, @NonNull CachedRequest cachedRequest, @NonNull String path, @Nullable String shareType, boolean shareMessage) {
        super(feedbackTracker, environment, resultCallback, cachedRequest, false, false);
        this.path = path;
        this.shareMessage = shareMessage;
        this.shareType = shareType;
    }

    /**
     * Parent parameters are added first. For path abc with sharing on and share type x, the
     * builder gains v1/news/entry/abc, share_msg=true and share_type=x. Without sharing neither
     * flag is added, and a null share type adds only share_msg.
     */
    @Override
    public final void appendQueryParams(@NonNull Uri.Builder builder) {
        super.appendQueryParams(builder);
        builder.appendEncodedPath("v1/news/entry").appendEncodedPath(this.path);
        if (this.shareMessage) {
            builder.appendQueryParameter("share_msg", "true");
            String shareType = this.shareType;
            if (shareType != null) {
                builder.appendQueryParameter("share_type", shareType);
            }
        }
    }

    @Override
    @NonNull
    public final List<?> parseResponse(@NonNull JsonParser meta, @NonNull String jsonString) throws JSONException {
        List<?> entries = headerBuilder.parseItems(meta.entries, meta.requestId, null, meta.trackingId);
        // When more than one item is parsed, only the first is kept; an empty or single-item list
        // is returned as it is.
        return entries.size() > 1 ? Collections.singletonList(entries.get(0)) : entries;
    }
}
