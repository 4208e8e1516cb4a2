/*
 * Returns the non-null ItemData stored at a given index.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface IndexedItemProvider {
    @NotNull
    ItemData get(int index);
}
