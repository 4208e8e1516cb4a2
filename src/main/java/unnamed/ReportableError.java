package unnamed;

import androidx.annotation.Nullable;

/**
 * An error the app reports as non-fatal through ErrorReporter (UiActionRunnable kind 5 reports it
 * from the main thread).
 */
public class ReportableError extends Exception {

    public ReportableError(@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
