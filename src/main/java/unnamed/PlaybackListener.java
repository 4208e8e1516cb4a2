package unnamed;

/**
 * Callbacks for playback start, readiness, pause, completion and errors.
 */
public interface PlaybackListener {

    void onStart();

    void onPrepared();

    void onPaused();

    /** RunnableTask kind 5's name for onPaused, as the embedded player's listener. */
    default void pause() {
        onPaused();
    }

    void onPlaybackCompleted();

    void onError(int what, int extra);

    /** The player side of a stop listener (PlaybackStopListener.callback). */
    interface Callback {
    }
}
