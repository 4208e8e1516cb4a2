package unnamed;

import androidx.annotation.NonNull;

/** Trigger action of a player's clock: clears the trigger and tells the callback playback ended. */
public final class FinishCallbackTask implements Runnable {
    public final int kind;
    public final FeedVideoPlayer player;
    public final Consumer2<Void> callback;

    public FinishCallbackTask(int kind, @NonNull FeedVideoPlayer player, @NonNull Consumer2<Void> callback) {
        this.kind = kind;
        this.player = player;
        this.callback = callback;
    }

    @Override
    public final void run() {
        player.clearTimeoutAction();
        callback.accept(null);
    }
}
