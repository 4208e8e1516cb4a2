package unnamed;

/**
 * Adds start, pause and release to a lifecycle observer.
 */
public interface PlaybackControl extends androidx.lifecycle.DefaultLifecycleObserver {
    void start();

    void pause();

    void release();
}
