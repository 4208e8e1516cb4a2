/*
 * Pairs an int count with a raw list of items for one page.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemsPage<T> {
    public final int count;

    public final ArrayList items;

    public ItemsPage(int count, ArrayList items) {
        this.count = count;
        this.items = items;
    }

}
