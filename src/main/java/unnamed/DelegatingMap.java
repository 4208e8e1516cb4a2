package unnamed;

import java.util.Map;

/**
 * Read operations forward to the delegate, and equals and hashCode compare as the delegate does.
 */
public abstract class DelegatingMap implements Map {
    public BackingMap delegate;

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        return this.delegate.containsKey(obj);
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        return this.delegate.containsValue(obj);
    }

    @Override // java.util.Map
    public final boolean equals(Object obj) {
        return this.delegate.equals(obj);
    }

    @Override // java.util.Map
    public final Object get(Object obj) {
        return this.delegate.get(obj);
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
    public final Object remove(Object obj) {
        // A null delegate fails here with NullPointerException. Otherwise remove always throws
        // UnsupportedOperationException.
        this.delegate.getClass();
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final int size() {
        // Reads the delegate's size field directly, not a method.
        return this.delegate.size;
    }
}
