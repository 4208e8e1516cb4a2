package unnamed;

import java.util.Comparator;

/**
 * Compares with a delegate and breaks ties by the items' keys.
 */
public final class TieBreakingComparator<T> implements Comparator {
    public final Comparator delegate;

    public TieBreakingComparator(Comparator delegate) {
        // Reading this field loads ItemKey's static state.
        ItemKey.Kind defaultKind = ItemKey.DEFAULT_KIND;
        this.delegate = delegate;
    }

    /**
     * On a delegate tie both items must be KeyedItem or the casts throw ClassCastException; their
     * keys then decide the order.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        int delegateResult = delegate.compare(o1, o2);
        if (delegateResult == 0) {
            ItemKey t1 = ((KeyedItem)o1).key;
            ItemKey t2 = ((KeyedItem)o2).key;
            return ItemKey.COMPARATOR.compare(t1, t2);
        }
        return delegateResult;
    }
}
