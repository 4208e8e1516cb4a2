package unnamed;

import androidx.annotation.Nullable;

/**
 * An HTTP request that did not give content: its status code and message (for a redirect, the
 * Location it points at; otherwise the error body).
 */
public class HttpError extends Exception {
    public final int statusCode;

    public HttpError(int statusCode, @Nullable String message) {
        super(message);
        this.statusCode = statusCode;
    }

    /** No answer at all: the connection failed (code -2). */
    public static final class ConnectionError extends HttpError {
        public ConnectionError(int statusCode, @Nullable String message) {
            super(statusCode, message);
        }
    }
}
