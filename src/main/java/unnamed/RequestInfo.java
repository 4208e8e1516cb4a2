package unnamed;

import androidx.annotation.Nullable;

/**
 * The outcome of one feed backend request, posted on the event bus by NewsFeedRequestMonitor:
 * the action code (1 load more, 2 refresh, 3 related, 4 host, 5 device id, 6 session info, 7
 * session events, 8 category manifest, 11 feed config), how long it took, the category path of a
 * category request, the result type (1 success, 2 failure), the HTTP status code (-1 without a
 * response) and an optional extra note.
 */
public final class RequestInfo {
    public final int action;
    public final long durationMs;
    @Nullable
    public final String category;
    public final int type;
    public final int statusCode;
    @Nullable
    public final String extra;

    public RequestInfo(int action, long durationMs, @Nullable String category, int type, int statusCode,
            @Nullable String extra) {
        this.action = action;
        this.durationMs = durationMs;
        this.category = category;
        this.type = type;
        this.statusCode = statusCode;
        this.extra = extra;
    }
}
