package unnamed;

import androidx.annotation.NonNull;

/** Knows which feature flags are on, by key (FlagSyncObserver asks it after each change). */
public interface FeatureFlagManager {
    boolean isEnabled(@NonNull String key);
}
