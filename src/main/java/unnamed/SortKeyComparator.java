/*
 * Orders SortableItem objects by sortKey through NullableComparisons.compareNullable; arguments of
 * any other type throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class SortKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object commandInfo, Object commandInfo2) {
        return NullableComparisons.compareNullable(((SortableItem) commandInfo).sortKey, ((SortableItem) commandInfo2).sortKey);
    }
}
