/*
 * Interface for anything that exposes a raw HashSet through getItems.
 */
package unnamed;

import java.util.HashSet;

public interface HashSetProvider {
    public abstract HashSet getItems();
}
