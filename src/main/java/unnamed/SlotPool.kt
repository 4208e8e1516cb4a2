/*
 * Pool of reusable slots with an allocated count that can be observed through a SubscriptionCount
 * created on first request. allocate scans round-robin from nextIndex for a slot that accepts the
 * pool, creating slots on demand and doubling the array when every slot is taken. free lowers the
 * count and resumes the continuations returned by the slot's resolve. State changes happen under
 * the pool's monitor, while resumes and count updates run after the lock is released. Subclasses
 * supply the slot and array factories.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.BufferOverflow

import java.util.Arrays

abstract class SlotPool<S : ResourceSelector<*>> {
    private var slots: Array<S?>? = null
    private var allocatedCount = 0
    private var nextIndex = 0
    private var subscriptionCount: SubscriptionCount? = null

    /**
     * Returns the [SubscriptionCount] of this pool, which tracks how many slots are allocated.
     */
    final fun getSubscriptionCount(): SubscriptionCount {
        synchronized(this) {
            var subscriptionCount = subscriptionCount
            if (subscriptionCount == null) {
                subscriptionCount = SubscriptionCount(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST)
                // The new counter is seeded with the current allocated count, so it starts correct
                // even when slots were taken before it existed.
                subscriptionCount.tryEmit(allocatedCount)
                this.subscriptionCount = subscriptionCount
            }
            return subscriptionCount
        }
    }

    /**
     * Allocates the next slot that accepts this pool, growing the slot array when it is full.
     */
    fun allocate(): S {
        var subscriptionCount: SubscriptionCount?
        var slot: S
        synchronized(this) {
            val currentSlots = slots
            val slots = if (currentSlots == null) {
                val newSlots = createSlotArray()
                this.slots = newSlots
                newSlots
            } else if (allocatedCount >= currentSlots.size) {
                val newSlots = Arrays.copyOf(currentSlots, currentSlots.size * 2)
                this.slots = newSlots
                newSlots
            } else currentSlots

            var i = nextIndex
            // The scan only stops when a slot accepts the pool, and the index wraps to 0 at the
            // end; for example with size 4 and nextIndex 3 it tries 3, then 0.
            while (true) {
                slot = slots[i] ?: createSlot().also { slots[i] = it }

                if (++i >= slots.size) {
                    i = 0
                }

                if (slot.accepts(this@SlotPool)) {
                    break
                }
            }

            // The next allocation starts its scan just past the slot taken here.
            nextIndex = i
            allocatedCount++
            subscriptionCount = this.subscriptionCount
        }
        // The counter is updated outside the lock and skipped when getSubscriptionCount was never
        // called.
        subscriptionCount?.increment(1)
        return slot
    }

    /**
     * Frees the given slot and resumes the continuations it releases.
     */
    fun free(slot: S) {
        var subscriptionCount: SubscriptionCount?
        var continuations: Array<Continuation<Unit>?>
        synchronized(this) {
            allocatedCount--
            subscriptionCount = this.subscriptionCount
            if (allocatedCount == 0) {
                // Once the pool is empty, scanning restarts from index 0.
                nextIndex = 0
            }
            @Suppress("UNCHECKED_CAST")
            continuations = (slot as ResourceSelector<Any>).resolve(this@SlotPool) as Array<Continuation<Unit>?>
        }

        // Continuations are resumed after the monitor is released, so resumed code does not run
        // while holding the pool's lock.
        for (continuation in continuations) continuation?.resume(Unit)
        subscriptionCount?.increment(-1)
    }

    abstract fun createSlot(): S

    abstract fun createSlotArray(): Array<S?>
}
