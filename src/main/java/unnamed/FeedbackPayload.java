/*
 * Immutable holder for feedback text, an origin string and a source id.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;

public final class FeedbackPayload {
    @Nullable
    public final String text;
    @Nullable
    public final String origin;
    @Nullable
    public final int sourceId;

    public FeedbackPayload(@Nullable String text, @Nullable FeedbackOrigin origin, @Nullable int sourceId) {
        // A FeedbackOrigin is stored as its apiValue string, and a null origin is stored as null.
        this(text, origin != null ? origin.apiValue : null, sourceId);
    }

    public FeedbackPayload(@Nullable String text, @Nullable String origin, @Nullable int sourceId) {
        this.text = text;
        this.origin = origin;
        this.sourceId = sourceId;
    }
}
