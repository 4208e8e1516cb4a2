// Stand-in for Guava's Sets (Sets.SetView).
package unnamed;

import java.util.AbstractSet;

/** Set views computed from other sets. */
public final class SetUtils {
    /** An unmodifiable set whose members are computed from its backing sets on each call. */
    public abstract static class SetView<E> extends AbstractSet<E> {
    }
}
