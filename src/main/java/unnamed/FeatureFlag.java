package unnamed;

import androidx.annotation.NonNull;

/** A feature flag, known by its key. */
public abstract class FeatureFlag {
    @NonNull
    public final String key;

    protected FeatureFlag(@NonNull String key) {
        this.key = key;
    }
}
