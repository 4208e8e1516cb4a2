package unnamed;

import androidx.annotation.NonNull;

/**
 * Receives a request together with its DrawStyle.
 */
public interface ResultCallback {
    void onResult(@NonNull JsonRequest jsonRequest, @NonNull DrawStyle drawStyle);

    /** Takes a feature flag's state (FlagSyncObserver); a callback that waits for one overrides it. */
    default void deliver(boolean enabled) {
    }
}
