/*
 * A Kotlin three-argument function that ignores all of its arguments when invoked. It writes the
 * waiter's lock owner into the lock's owner field through the OWNER field updater, unlocks with
 * that same owner and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;

public final class CancelAction implements Function3 {

    public final MutexLock owner;
    public final MutexLock.Waiter waiter;

    public CancelAction(MutexLock owner, MutexLock.Waiter waiter)
    {
        this.owner = owner;
        this.waiter = waiter;
    }

    @Override
    public final Object invoke(Object cause, Object value, Object context)
    {
        final AtomicReferenceFieldUpdater h = MutexLock.OWNER;
        final MutexLock.Waiter waiter = this.waiter;
        // The owner is stored before unlocking, so unlock receives the same owner that the field
        // now holds.
        h.set(owner, waiter.lockOwner);
        owner.unlock(waiter.lockOwner);
        return Unit.INSTANCE;
    }

}
