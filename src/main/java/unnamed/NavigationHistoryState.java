package unnamed;

import androidx.annotation.NonNull;

/**
 * A tab's back/forward history as a list of entries and the index of the current one.
 */
public interface NavigationHistoryState {
    int getCurrentIndex();

    int size();

    @NonNull
    HistoryEntry getEntry(int index);
}
