package unnamed;

/**
 * Callbacks for playback start, readiness, pause, completion and errors.
 */
public interface PlaybackListener {

    void onStart();

    void onPrepared();

    void pause();

    void onPlaybackCompleted();

    void onError(int what, int extra);

    /** The player side of a stop listener (PlaybackStopListener.callback). */
    interface Callback {
    }
}
