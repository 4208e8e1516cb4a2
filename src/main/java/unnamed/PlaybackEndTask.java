package unnamed;

/** The embedded page played to the end: the controller ends playback and tells the controls. Posted through the player view by EmbedPlayerJsInterface (kind 2). */
public final class PlaybackEndTask implements Runnable {
    public final Object target;
    public final int kind;

    public PlaybackEndTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        EmbedPlayerController controller = ((EmbedPlayerJsInterface) target).playerView.controller;
        if (controller != null)
            controller.onCompleted();
    }
}
