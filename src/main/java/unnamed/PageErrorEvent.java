package unnamed;

import androidx.annotation.Nullable;

/**
 * A page failed: what kind of failure (e.g. 13, an HTTP error of an article page), after how many ms,
 * the error text, where it came from, the HTTP status and details as JSON.
 */
public final class PageErrorEvent {
    public final int type;
    public final long elapsedMillis;
    @Nullable
    public final String message;
    public final int source;
    public final int statusCode;
    @Nullable
    public final String details;

    public PageErrorEvent(int type, long elapsedMillis, @Nullable String message, int source, int statusCode,
            @Nullable String details) {
        this.type = type;
        this.elapsedMillis = elapsedMillis;
        this.message = message;
        this.source = source;
        this.statusCode = statusCode;
        this.details = details;
    }
}
