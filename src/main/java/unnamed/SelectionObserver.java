package unnamed;

import androidx.annotation.NonNull;

/** Keeps the edit button of the offline reading page in step with the selection. */
public final class SelectionObserver implements SelectionState.Observer {
    @NonNull
    public final OfflineReadingFragment fragment;

    public SelectionObserver(@NonNull OfflineReadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChanged(long id) {
        fragment.updateEditButton();
    }
}
