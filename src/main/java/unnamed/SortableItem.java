package unnamed;

import androidx.annotation.Nullable;

/**
 * An item that lists sort by: a key compared in natural order (missing keys first) and an order
 * number, higher first.
 */
public class SortableItem {
    @Nullable
    public String sortKey;
    public int order;
}
