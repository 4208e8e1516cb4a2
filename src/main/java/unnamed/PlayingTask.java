package unnamed;

/** The embedded page started playing: the controller marks the player as playing. Posted through the player view by EmbedPlayerJsInterface (kind 2). */
public final class PlayingTask implements Runnable {
    public final Object target;
    public final int kind;

    public PlayingTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        EmbedPlayerController controller = ((EmbedPlayerJsInterface) target).playerView.controller;
        if (controller != null)
            controller.onStarted();
    }
}
