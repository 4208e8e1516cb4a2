/*
 * An empty FixedMultimap over PackedMap.EMPTY with size 0, kept as the single shared instance
 * EMPTY. asMap and backingMap both return that same backing map.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public final class EmptyMultimap extends FixedMultimap<Object, Object> {
    public static final EmptyMultimap EMPTY = new EmptyMultimap(PackedMap.EMPTY, 0);

    /**
     * Deserialization returns the shared EMPTY, so only one empty instance exists.
     */
    private Object readResolve() {
        return EMPTY;
    }

    public final Map asMap() {
        return map;
    }

    public final FixedMap<Object, Collection<Object>> backingMap() {
        return map;
    }

    public EmptyMultimap(PackedMap map, int size) {
        super(map, size);
    }
}
