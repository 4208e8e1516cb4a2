package unnamed;

/**
 * Callbacks for playback start and readiness.
 */
public interface PlaybackListener {

    void onStart();

    void onPrepared();
}
