package unnamed;

import java.util.Map;

public interface ReadOnlyCopyMap<K, V> extends Map<K, V>, IteratorMarker {

    /**
     * Returns the copy as a plain Object; callers must cast it.
     */
    Object copy();
}
