/*
 * Notified with a set's new items, or told that the set was cleared.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

public interface SetUpdateListener<T> {
    void onItemsChanged(@NonNull Set<T> items);

    void onClear();
}
