package unnamed;

import androidx.annotation.Nullable;

/**
 * Follows the life of the page that hosts a feed (created, started, resumed, ... destroyed) and
 * takes part in its refreshes. Every step does nothing by default; a refresh is answered "no new
 * items" unless the observer loads something.
 */
public interface HostLifecycleObserver {
    default void onCreate() {
    }

    default void onStart() {
    }

    default void onRestart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroyView() {
    }

    default void onDestroy() {
    }

    /** Refreshes what this observer adds to the page and tells the callback the result. */
    default void dispatchTo(@Nullable Consumer2 callback) {
        handleEvent(callback);
    }

    default void handleEvent(@Nullable Consumer2 callback) {
        if (callback != null) {
            callback.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
        }
    }
}
