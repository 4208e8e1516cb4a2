package unnamed;

import androidx.annotation.NonNull;

/**
 * Counts the steps of ad views into their record.
 */
public final class AdViewCounter extends AdCounter {
    public AdViewCounter(@NonNull AdViewStats stats) {
        super(stats);
    }
}
