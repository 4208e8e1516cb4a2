/*
 * Holds one fixed-size block of semaphore slots, linked to the previous segment of a chain. Each
 * slot lives in an atomic array. When a waiter in a slot is cancelled, the slot is set to the
 * permit marker and the segment is told that a slot was cleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int refCount) {
        super(id, prev, refCount);
    }

    @Override
    public final int getSlotCount() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void onSlotCancelled(int index, @NotNull CoroutineContext value) {
        slots.set(index, SemaphoreConstants.PERMIT);
        onSlotCleaned();
    }

    @NotNull
    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + "]";
    }
}
