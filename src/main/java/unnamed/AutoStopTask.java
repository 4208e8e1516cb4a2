package unnamed;

import androidx.annotation.NonNull;

/** Trigger action of a player's clock: clears the trigger and pauses the player. */
public final class AutoStopTask implements Runnable {
    public final FeedVideoPlayer player;
    public final int kind;

    public AutoStopTask(@NonNull FeedVideoPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public final void run() {
        player.clearTimeoutAction();
        player.pause();
    }
}
