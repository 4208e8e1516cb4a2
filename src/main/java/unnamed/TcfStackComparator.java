/*
 * Orders TCFStack objects by their b field, using a comparison that accepts null values. Both
 * arguments must be TCFStack, or the casts throw ClassCastException.
 */
package unnamed;

import com.usercentrics.sdk.services.tcf.interfaces.TCFStack;

import java.util.Comparator;

public final class TcfStackComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return NullableComparisons.compareNullable(((TCFStack) first).b, ((TCFStack) second).b);
    }
}
