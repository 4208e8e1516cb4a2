package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small factories for mutable maps.
 */
public final class MapUtils {
    private MapUtils() {
    }

    public static <K, V> HashMap<K, V> newMap() {
        return new HashMap<>();
    }

    /**
     * Builds a map from alternating keys and values, e.g. ("a", 1, "b", 2).
     */
    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> hashMapOf(Object... keysAndValues) {
        HashMap<K, V> map = new HashMap<>(keysAndValues.length);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    public static <K, V> LinkedHashMap<K, V> toMutableMap(Map<? extends K, ? extends V> map) {
        return new LinkedHashMap<>(map);
    }
}
