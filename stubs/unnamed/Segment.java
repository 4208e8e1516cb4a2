// Stand-in for kotlinx.coroutines' internal Segment, which the app's copy of its semaphore segment extends: one
// node of a linked list of segments of slots. A segment whose slots are all cleaned and that no pointer holds
// leaves the list.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.CoroutineContext;

public abstract class Segment<S extends Segment<S>> {
    public final long id;
    public volatile S prev;
    public volatile S next;
    private final AtomicInteger cleaned = new AtomicInteger();
    private final AtomicInteger pointers;

    protected Segment(long id, S prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = new AtomicInteger(pointers);
    }

    /** How many slots the segment has. */
    public abstract int getSlotCount();

    /** The waiter in the slot was cancelled; the segment clears the slot and calls onSlotCleaned. */
    public abstract void onSlotCancelled(int index, CoroutineContext context);

    /** One more slot is cleaned; once all are and no pointer holds the segment, it leaves the list. */
    public final void onSlotCleaned() {
        if (cleaned.incrementAndGet() == getSlotCount() && pointers.get() == 0) {
            S before = prev;
            S after = next;
            if (before != null) {
                before.next = after;
            }
            if (after != null) {
                after.prev = before;
            }
        }
    }
}
