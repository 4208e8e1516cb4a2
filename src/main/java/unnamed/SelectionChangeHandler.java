package unnamed;

import androidx.annotation.NonNull;

/** Keeps the reading list page's edit/delete button in step with the selection. */
public final class SelectionChangeHandler implements SelectionState.Observer {
    @NonNull
    public final ReadingListFragment fragment;

    public SelectionChangeHandler(@NonNull ReadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChanged(long id) {
        fragment.updateActionButton();
    }
}
