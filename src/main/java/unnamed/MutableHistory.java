package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A history that is built entry by entry, or kept as it was saved.
 */
public final class MutableHistory implements NavigationHistoryState {
    public int currentIndex;
    @NonNull
    public final ArrayList<HistoryEntry> entries;

    public MutableHistory(int currentIndex) {
        this.currentIndex = currentIndex;
        this.entries = new ArrayList<>();
    }

    public MutableHistory(int currentIndex, @NonNull List<? extends HistoryEntry> entries) {
        this.currentIndex = currentIndex;
        this.entries = new ArrayList<>(entries);
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public int size() {
        return entries.size();
    }

    @NonNull
    @Override
    public HistoryEntry getEntry(int index) {
        return entries.get(index);
    }
}
