package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A non-fatal error handed to ErrorReporter: a tag naming where it happened, the error that caused
 * it, and an optional message with details.
 */
public final class ErrorReport extends RuntimeException {
    @NonNull
    public final String tag;

    public ErrorReport(@NonNull String tag, @Nullable Throwable cause, @Nullable String message) {
        super(message == null ? tag : tag + ": " + message, cause);
        this.tag = tag;
    }
}
