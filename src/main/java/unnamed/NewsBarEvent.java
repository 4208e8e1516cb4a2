package unnamed;

import androidx.annotation.Nullable;

/**
 * A news bar stats event: where it stands (time, null for an automatic refresh), what happened
 * (code), and the article, request and feedback of the bar's news when it has one.
 */
public final class NewsBarEvent {
    @Nullable
    public final TimeRef time;
    @Nullable
    public final IntCodeEnum code;
    @Nullable
    public final String articleId;
    @Nullable
    public final String requestId;
    @Nullable
    public final String feedback;

    public NewsBarEvent(@Nullable TimeRef time, @Nullable IntCodeEnum code, @Nullable String articleId,
            @Nullable String requestId, @Nullable String feedback) {
        this.time = time;
        this.code = code;
        this.articleId = articleId;
        this.requestId = requestId;
        this.feedback = feedback;
    }

    public NewsBarEvent(@Nullable TimeRef time, @Nullable IntCodeEnum code) {
        this(time, code, null, null, null);
    }
}
