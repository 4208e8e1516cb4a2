package unnamed;

import java.util.ArrayDeque;

/**
 * A pool of recycled items.
 */
public final class RecyclePool {
    /** An item of the pool, with the free list it goes back to. */
    public static final class Item {
        public ArrayDeque freeList;
    }
}
