/*
 * Holds a set of registered listeners and a volatile static slot for a shared instance.
 * getListeners wraps the set in an unmodifiable view while synchronized on it, so callers cannot
 * add or remove entries through the returned set.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Set;

public final class ListenerRegistry {
    public static  volatile ListenerRegistry sInstance = null;
    public final HashSet listeners = new HashSet();

    public final Set<RegisteredListener> getListeners() {
        Set unmodifiableSet;
        synchronized (listeners) {
            unmodifiableSet = DesugarCollections.unmodifiableSet(listeners);
        }
        return unmodifiableSet;
    }
}
