/*
 * Exposes a BackingMap through the Map interface. Lookups, equality, hashing, emptiness and size
 * forward to the delegate field, while remove always throws. The class is abstract, so subclasses
 * supply the remaining Map methods.
 */
package unnamed;

import java.util.Map;

public abstract class DelegatingMap implements Map {
    /**
     * Must be assigned before any call, because every forwarding method dereferences it.
     */
    public BackingMap delegate;

    @Override // java.util.Map
    public final boolean containsKey(Object key) {
        return this.delegate.containsKey(key);
    }

    @Override // java.util.Map
    public final boolean containsValue(Object value) {
        return this.delegate.containsValue(value);
    }

    @Override // java.util.Map
    public final boolean equals(Object obj) {
        return this.delegate.equals(obj);
    }

    @Override // java.util.Map
    public final Object get(Object key) {
        return this.delegate.get(key);
    }

    @Override // java.util.Map
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override // java.util.Map
    public final Object remove(Object key) {
        // Dereferences delegate first, so a null delegate raises NullPointerException instead of
        // UnsupportedOperationException.
        this.delegate.getClass();
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final int size() {
        // Reads the delegate's size field directly.
        return this.delegate.size;
    }
}
