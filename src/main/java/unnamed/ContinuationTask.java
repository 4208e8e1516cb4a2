package unnamed;

/**
 * Runs the wrapped {@link Runnable}.
 */
public final class ContinuationTask extends at0 {
    public final Runnable runnable;

    public ContinuationTask(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Runs the wrapped runnable directly on the calling thread.
     */
    @Override
    public final void a() {
        runnable.run();
    }
}
