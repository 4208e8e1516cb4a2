package unnamed;

/**
 * Adds start, pause and release of playback to Controllable.
 */
public interface PlaybackControl extends Controllable {
    void start();

    void pause();

    void release();
}
