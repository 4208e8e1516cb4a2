package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Takes a result that ActionRunnable11 kind 0 delivers on the main thread.
 */
public interface ResultDispatcher {
    void deliver(@NonNull DispatchResult result);

    /** Told of an API result that a dispatcher hands on. */
    interface Listener {
        void onResult(@NonNull ApiResult result);
    }

    /** Takes a pending result's value (MultiListenerAdapter.invoke hands it on). */
    interface Receiver {
        void deliver(@Nullable Object value);
    }
}
