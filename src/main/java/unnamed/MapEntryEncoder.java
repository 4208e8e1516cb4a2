/*
 * Writes one Map.Entry to a ValueWriter as two fields, first the key under KEY_DESCRIPTOR and then
 * the value under VALUE_DESCRIPTOR. Both arguments are cast, so other types fail with
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ValueTransformer {

    @Override
    public final void encode(Object source, Object object) throws IOException {
        Map.Entry map = (Map.Entry) source;
        ValueWriter json = (ValueWriter) object;

        Object key = map.getKey();
        json.writeObject(MapEntryDescriptors.KEY_DESCRIPTOR, key);
        Object value = map.getValue();
        json.writeObject(MapEntryDescriptors.VALUE_DESCRIPTOR, value);
    }
}
