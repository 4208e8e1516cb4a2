package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * Receives the full selection set whenever it changes, and a separate call when it is cleared.
 */
public interface SetUpdateListener {
    void onItemsChanged(@NonNull Set<SelectionEntry> items);

    void onClear();
}
