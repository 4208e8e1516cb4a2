package unnamed;

import java.util.Iterator;
import java.util.Set;

/**
 * A set which computes the union of its underlying sets.
 */
public final class UnionSet extends SetUtils.SetView<Object> {
    public final Set firstSet;
    public final Set secondSet;

    /**
     * Creates a new union set proxy based on the given sets.
     *
     * @param firstSet The first base set
     * @param secondSet The second base set
     */
    public UnionSet(Set firstSet, Set secondSet) {
        super();

        this.firstSet = firstSet;
        this.secondSet = secondSet;
    }

    @Override
    public final boolean contains(Object member) {
        // True if either set holds the member, so the first set is checked first.
        return firstSet.contains(member) || secondSet.contains(member);
    }

    @Override
    public final boolean isEmpty() {
        return firstSet.isEmpty() && secondSet.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new UnionSetIterator(this);
    }

    @Override
    public final int size() {
        // Counts each member once: start from the first set's size and add only second-set members
        // absent from the first. For example, {1,2} and {2,3} give 2 + 1 = 3.
        int size = firstSet.size();

        for (Object member : secondSet) {
            if (!firstSet.contains(member)) {
                size++;
            }
        }

        return size;
    }
}
