package unnamed;

/** The ad video player's events: ad breaks, errors, pause and resume (AdPlayerCallbacks). */
public interface AdPlayerListener {
    void onAdBreakStarted();

    void onAdBreakEnded();

    void onError(int what, int extra);

    void onPaused();

    void onResumed();
}
