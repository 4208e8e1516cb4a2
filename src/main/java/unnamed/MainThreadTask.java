package unnamed;

/** The embedded page can play ("canplay"): the player view's playback listener is told the media is prepared. Posted to the main thread by EmbedPlayerJsInterface (kind 3). */
public final class MainThreadTask implements Runnable {
    public final Object target;
    public final int kind;

    public MainThreadTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlaybackListener listener = ((EmbedPlayerJsInterface) target).playerView.playbackListener;
        if (listener != null)
            listener.onPrepared();
    }
}
