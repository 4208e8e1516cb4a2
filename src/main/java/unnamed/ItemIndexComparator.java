/*
 * Orders indexed-list items by ascending index. Integer.compare avoids the overflow that
 * subtracting two large indexes could cause.
 */
package unnamed;

import java.util.Comparator;

public final class ItemIndexComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        IndexedItemList.Item first = (IndexedItemList.Item) o1;
        IndexedItemList.Item second = (IndexedItemList.Item) o2;
        int i = first.index;
        return Integer.compare(i, second.index);
    }
}
