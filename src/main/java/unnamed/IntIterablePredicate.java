/*
 * Adapts an IntIterable to an IntPredicate: test(n) is true exactly when the iterable contains n.
 * The and, negate and or combinators delegate to the library's static default implementations, so
 * any predicate they compose still calls this test.
 */
package unnamed;

import com.iabtcf.utils.IntIterable;

import j$.util.function.IntPredicate$_CC;

import java.util.function.IntPredicate;

public final class IntIterablePredicate
implements IntPredicate {
    public final IntIterable values;

    public IntIterablePredicate(IntIterable intIterable) {
        this.values = intIterable;
    }

    @Override
    public final IntPredicate and(IntPredicate intPredicate) {
        return IntPredicate$_CC.$default$and(this, intPredicate);
    }

    @Override
    public final IntPredicate negate() {
        return IntPredicate$_CC.$default$negate(this);
    }

    @Override
    public final IntPredicate or(IntPredicate intPredicate) {
        return IntPredicate$_CC.$default$or(this, intPredicate);
    }

    @Override
    public final boolean test(int n) {
        return this.values.contains(n);
    }
}
