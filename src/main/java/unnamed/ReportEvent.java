package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted to have a non-fatal problem sent with the crash reports: the message, and a filler that
 * puts the problem's custom keys into a map.
 */
public final class ReportEvent {
    @NonNull
    public final Consumer2 customKeys;
    @NonNull
    public final String message;

    public ReportEvent(@NonNull Consumer2 customKeys, @NonNull String message) {
        this.customKeys = customKeys;
        this.message = message;
    }
}
