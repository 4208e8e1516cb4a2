package unnamed;

/**
 * Owns a thread.
 */
public abstract class ThreadOwner {
    public abstract Thread getThread();
}
