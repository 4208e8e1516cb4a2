package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The selection of a list in selection mode: whether the mode is on and which item ids are picked.
 * Observers hear of every id whose selection changed.
 */
public final class SelectionState {
    /** Told that the selection of an item changed. */
    public interface Observer {
        void onItemChanged(long id);
    }

    /** Whether the list is in selection mode. */
    public boolean active;
    @NonNull
    public final Set<Long> selectedIds = new LinkedHashSet<>();
    @NonNull
    public final ListenerList<Observer> observers = new ListenerList<>();

    public boolean isSelected(long id) {
        return selectedIds.contains(id);
    }

    /** Picks the item, or drops it if it was picked. */
    public void toggle(long id) {
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        notifyChanged(id);
    }

    /** Leaves selection mode and drops every pick. */
    public void clear() {
        active = false;
        ArrayList<Long> ids = new ArrayList<>(selectedIds);
        selectedIds.clear();
        for (long id : ids) {
            notifyChanged(id);
        }
    }

    /** Same as {@link #clear()}. */
    public void exitSelectionMode() {
        clear();
    }

    private void notifyChanged(long id) {
        for (Observer observer : observers) {
            observer.onItemChanged(id);
        }
    }
}
