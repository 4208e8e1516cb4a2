package unnamed;

import androidx.annotation.NonNull;

/**
 * Told on the main thread when the offline page's saved articles were loaded, with the number of
 * rows added; it re-syncs the page's header icons while the page is still attached.
 */
public final class OfflineLoadCallback implements Consumer2<Integer> {
    @NonNull
    public final OfflineCategoryFragment fragment;
    /** The load was asked for after a download or on return to the page, not on first show. */
    public final boolean showStateLoading;

    public OfflineLoadCallback(@NonNull OfflineCategoryFragment fragment, boolean showStateLoading) {
        this.fragment = fragment;
        this.showStateLoading = showStateLoading;
    }

    @Override
    public void accept(Integer rows) {
        if (fragment.isDetached() || !fragment.isAdded() || fragment.isRemoving()) {
            return;
        }
        fragment.updateViewVisibility();
    }
}
