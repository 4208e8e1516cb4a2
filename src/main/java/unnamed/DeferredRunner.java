/*
 * Queues runnables until markReady(). After that, runWhenReady runs each one at once on the
 * calling thread.
 */
package unnamed;

public final class DeferredRunner {
    public final DeferredRunnable pending = new DeferredRunnable();
    public boolean ready = false;

    // runs at once when ready, otherwise queues until markReady()
    public final void runWhenReady(Runnable runnable) {
        if (this.ready) {
            runnable.run();
        } else {
            this.pending.add(runnable);
        }
    }

    public final void markReady() {
        // Later calls do nothing, so the queued batch runs at most once.
        if (!this.ready) {
            this.ready = true;
            this.pending.run();
        }
    }
}
