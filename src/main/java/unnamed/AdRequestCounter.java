package unnamed;

import androidx.annotation.NonNull;

/**
 * Counts the steps of ad requests into their record.
 */
public final class AdRequestCounter extends AdCounter {
    public AdRequestCounter(@NonNull AdRequestStats stats) {
        super(stats);
    }
}
