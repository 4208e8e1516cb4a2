package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Counts the steps of ads into a statistics record: 0 requested, 1 loaded, 2 failed, 3 clicked;
 * failures are also counted by error in map field 4.
 */
public abstract class AdCounter {
    @NonNull
    public final StatsRecord stats;

    protected AdCounter(@NonNull StatsRecord stats) {
        this.stats = stats;
    }

    public final void onRequested() {
        stats.increment(0);
    }

    public final void onLoaded() {
        stats.increment(1);
    }

    public final void onFailed(@Nullable String error) {
        stats.increment(2);
        RecordBase.MapView<Object> errors = stats.mapField(4);
        String key = error != null ? error : "unknown";
        Object count = errors.get(key);
        errors.put(key, (count instanceof Long ? (Long) count : 0L) + 1L);
    }

    public final void onClicked() {
        stats.increment(3);
    }
}
