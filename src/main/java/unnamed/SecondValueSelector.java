/*
 * Selector for a pair map that ignores the key and returns the value of each pair.
 */
package unnamed;

public final class SecondValueSelector extends PairMap<Object, Object>.Selector<Object> {
    public SecondValueSelector(PairMap pairMap) {
        pairMap.super();
    }

    @Override
    public final Object select(Object key, Object value) {
        return value;
    }
}
