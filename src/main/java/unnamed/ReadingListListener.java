package unnamed;

import androidx.annotation.NonNull;

/** Loads the reading list page's rows again when the saved news change (a save or a delete). */
public final class ReadingListListener implements ListenerHub.DataListener {
    @NonNull
    public final ReadingListFragment fragment;

    public ReadingListListener(@NonNull ReadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged() {
        fragment.reloadItems();
    }
}
