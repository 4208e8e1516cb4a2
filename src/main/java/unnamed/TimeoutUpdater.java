/*
 * Copies a time given in seconds into the feed video player as its current position in
 * milliseconds, so 90 s becomes 90000 ms. Nothing happens when the player view has no controller
 * or the controller has no callback.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeoutUpdater implements Runnable {
    public final EmbedPlayerJsInterface owner;
    public final long seconds;

    public TimeoutUpdater(EmbedPlayerJsInterface embedPlayerJsInterface, long seconds) {
        this.owner = embedPlayerJsInterface;
        this.seconds = seconds;
    }

    @Override
    public final void run() {
        EmbedPlayerController controller = this.owner.playerView.controller;
        if (controller != null) {
            long toMillis = TimeUnit.SECONDS.toMillis(this.seconds);
            PlaybackController.Listener callback = controller.callback;
            // The callback is cast to FeedVideoPlayer.ControllerCallback, so any other listener
            // type throws ClassCastException.
            if (callback != null) {
                ((FeedVideoPlayer.ControllerCallback) callback).player.currentPosition = toMillis;
            }
        }
    }
}
