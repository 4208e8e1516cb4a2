package unnamed;

/**
 * Told when what it listens to is released.
 */
public interface ReleaseListener {
    void release();
}
