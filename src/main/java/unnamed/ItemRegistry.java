/*
 * Holds registry items that can be listed, added, looked up by a URL string and cleared all at
 * once.
 */
package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface ItemRegistry {

    @NotNull
    ArrayList getItems();

    void addItem(@NotNull RegistryItem item);

    RegistryItem findItem(@NotNull String url);

    /** Deletes every registered item. */
    void deleteAll();
}
