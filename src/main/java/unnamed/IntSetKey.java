/*
 * A key built from a namespace, a name and a set of ids. Keys built from the same ids compare
 * equal whatever the order or repetition of those ids.
 */
package unnamed;

import androidx.annotation.NonNull;

import j$.util.DesugarCollections;

import java.util.Set;
import java.util.TreeSet;

/** A key identified by a name and a sorted set of integers. */
public final class IntSetKey extends BaseKey {
    @NonNull public final Set<Integer> sortedIds;

    public IntSetKey(@NonNull Namespace namespace, @NonNull String name, @NonNull int[] ids) {
        super(namespace, name);
        // TreeSet sorts the ids and drops duplicates. {3, 1, 3} becomes [1, 3], so keys built from
        // {1, 3} and from {3, 1, 3} are equal.
        Set<Integer> sortedSet = new TreeSet<>();
        for (int id : ids) {
            sortedSet.add(id);
        }
        sortedIds = DesugarCollections.unmodifiableSet(sortedSet);
    }

    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj)
                && obj instanceof IntSetKey
                && sortedIds.equals(((IntSetKey) obj).sortedIds);
    }

    @Override
    public final int hashCode() {
        // Only the name and the id set feed the hash; the namespace does not.
        return name.hashCode() ^ sortedIds.hashCode();
    }
}
