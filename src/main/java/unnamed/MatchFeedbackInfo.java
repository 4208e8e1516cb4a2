package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;

/**
 * What feedback about a match card must carry: its request, where it was shown and the infra
 * feedback.
 */
public final class MatchFeedbackInfo {
    @Nullable
    public final String requestId;
    @Nullable
    public final FeedbackOrigin origin;
    @Nullable
    public final String infraFeedback;

    public MatchFeedbackInfo(@Nullable String requestId, @Nullable FeedbackOrigin origin, @Nullable String infraFeedback) {
        this.requestId = requestId;
        this.origin = origin;
        this.infraFeedback = infraFeedback;
    }
}
