/*
 * Delivers one value to an Observer in one of two ways: run emits it and completes, or after
 * fusion the consumer polls it once. The inherited AtomicInteger holds the state: 0 at start, 1
 * after fusion, 2 while run emits, and 3 once no more delivery can happen.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarSubscription<T> extends AtomicInteger implements QueueFuseable<T>,
        Runnable {

    public final Observer<? super T> downstream;
    public final T value;
    public ScalarSubscription(Observer<? super T> downstream, T value) {
        this.downstream = downstream;
        this.value = value;
    }

    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final int requestFusion(int mode) {
        // A request that includes mode 1 is answered with 1, and the value becomes ready to poll once.
        if ((mode & 1) != 0) {
            lazySet(1);
            return 1;
        }
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        // Only state 1 counts as non-empty, so the queue reads empty before fusion and after a
        // poll or clear.
        return get() != 1;
    }

    @Override
    public final void clear() {
        lazySet(3);
    }

    @Override
    public final T poll() throws Exception {
        if (get() == 1) {
            // Moving to 3 lets the value be polled only once.
            lazySet(3);
            return value;
        }
        return null;
    }

    @Override
    public final void cancel() {
        set(3);
    }

    @Override
    public final void run() {
        // The CAS from 0 to 2 lets only one run emit, and never after fusion, clear or cancel;
        // completion is skipped if cancel moved the state away from 2 during onNext.
        if (get() == 0 && compareAndSet(0, 2)) {
            this.downstream.onNext(value);
            if (get() == 2) {
                lazySet(3);
                this.downstream.onComplete();
            }
        }
    }
}
