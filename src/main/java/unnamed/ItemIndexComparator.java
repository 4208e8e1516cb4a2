package unnamed;

import java.util.Comparator;

/**
 * Sorts items by ascending index; Integer.compare avoids the overflow a subtraction could hit.
 */
public final class ItemIndexComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        IndexedItemList.Item first = (IndexedItemList.Item) obj;
        IndexedItemList.Item second = (IndexedItemList.Item) obj2;
        int i = first.index;
        return Integer.compare(i, second.index);
    }
}
