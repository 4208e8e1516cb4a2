/*
 * Wraps a SizedResource and forwards its class, value and size, but puts off recycling while the
 * wrapper is locked. Instances come from a shared pool. recycle and unlock are synchronized, and
 * both check the verifier first. unlock finishes any recycle that was asked for while the lock was
 * held.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class LockedResource<Z> implements SizedResource<Z>, ObjectPools.Poolable {
    public static final ObjectPools.Pool POOL = ObjectPools.create(20, new ObjectPools.Factory() {
        @Override
        public final LockedResource<?> create() {
            return new LockedResource<>();
        }
    });
    public boolean isLocked;
    public boolean isRecycled;
    public final Releasable3.ReleasableImpl stateVerifier = new Releasable3.ReleasableImpl();
    /**
     * Set to null once the wrapper is recycled and pooled; the getters dereference it and must not
     * run after that.
     */
    public SizedResource<Z> resource;

    @Override
    @NonNull
    public final Releasable3.ReleasableImpl getVerifier() {
        return this.stateVerifier;
    }

    @Override
    @NonNull
    public final Class<Z> getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override
    @NonNull
    public final Z get() {
        return this.resource.get();
    }

    @Override
    public final int getSize() {
        return this.resource.getSize();
    }

    @Override
    public final synchronized void recycle() {
        Releasable3.ReleasableImpl checkNotReleased = this.stateVerifier;
        checkNotReleased.checkNotReleased();
        this.isRecycled = true;
        // A locked resource is only released once it gets unlocked.
        if (!this.isLocked) {
            this.resource.recycle();
            // The reference is cleared before the wrapper goes back to the pool, so a pooled
            // wrapper holds no resource.
            this.resource = null;
            POOL.release(this);
        }
    }

    public final synchronized void unlock() {
        Releasable3.ReleasableImpl checkNotReleased = this.stateVerifier;
        checkNotReleased.checkNotReleased();
        // Calling unlock twice throws.
        if (!this.isLocked) {
            throw new IllegalStateException("Already unlocked");
        } else {
            this.isLocked = false;
            if (this.isRecycled) {
                // Example: recycle while locked only sets isRecycled; the later unlock clears the
                // lock, and this call then recycles the resource and pools the wrapper.
                recycle();
            }
        }
    }
}
