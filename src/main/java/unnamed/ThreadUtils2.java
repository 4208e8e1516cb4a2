package unnamed;

/**
 * Static helpers only; the class holds no state.
 */
public final class ThreadUtils2 {

    /**
     * Returns the id of the current thread.
     */
    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

}
