/*
 * A name plus optional extra values keyed by ResultKey. toString returns only the name, and the
 * EnumMap is created on the first put.
 */
package unnamed;

import java.util.EnumMap;

public final class KeyedValues {
    public final String name;
    public EnumMap<ResultKey, Object> extras;

    public KeyedValues(final String name) {
        System.currentTimeMillis();
        this.name = name;
        this.extras = null;
    }

    /**
     * A second put with the same key replaces the earlier value.
     */
    public final void put(final ResultKey key, final Object value) {
        if (this.extras == null) {
            this.extras = new EnumMap<ResultKey, Object>(ResultKey.class);
        }
        this.extras.put(key, value);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
