package unnamed;

import androidx.annotation.Nullable;

/**
 * A part of a feed page that follows the page: its host lifecycle, its attaching to and showing
 * in the window, and refreshes (a page refresh reaches it as refresh).
 */
public interface PageLifecycle extends HostLifecycleObserver {
    void onAttached();

    void onDetached();

    void onVisible();

    void onInvisible();

    void refresh(@Nullable Consumer2<RefreshResult> callback);

    @Override
    @SuppressWarnings("unchecked")
    default void handleEvent(@Nullable Consumer2 callback) {
        refresh(callback);
    }
}
