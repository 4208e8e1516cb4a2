/*
 * Holds items in an ArrayList and iterates it directly, so iterator removal edits the list;
 * maxSize always evaluates to 30.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BoundedItemList implements Iterable {

    public final ArrayList items = new ArrayList<>();
    public final int maxSize = Math.max(30, 1);

    public BoundedItemList() {
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
