package unnamed;

/**
 * Callbacks for playback start, readiness, pause, completion and errors.
 */
public interface PlaybackListener {

    void onStart();

    void onPrepared();

    void onPaused();

    void onPlaybackCompleted();

    void onError(int what, int extra);
}
