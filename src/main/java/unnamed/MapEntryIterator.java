/*
 * Iterates a MapView's entries by position: getAt builds a new owner Entry for each index
 * requested.
 */
package unnamed;

import java.util.Map;

public final class MapEntryIterator extends MapView<Object, Object>.Base<Map.Entry<Object, Object>> {
    public final MapView owner;

    public MapEntryIterator(MapView map) {
        map.super();
        owner = map;
    }

    @Override
    public final Object getAt(int index) {
        return owner.new Entry(index);
    }
}
