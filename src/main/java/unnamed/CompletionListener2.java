package unnamed;

/**
 * The feed video player's counterpart of VideoPlayerView.CompletionListener: keeps the player it
 * was built for (FeedVideoPlayer.initControllerCallbacks hands it to the player's controller).
 */
public final class CompletionListener2 {
    public final FeedVideoPlayer player;

    public CompletionListener2(FeedVideoPlayer player) {
        this.player = player;
    }

    /** The media played to its end: the player reads COMPLETE, its clock stops and its controls are told. */
    public void onCompletion() {
        player.controller.completed = true;
        player.playing = false;
        if (player.positionClock.running)
            player.positionClock.pause();
        if (player.videoView != null)
            player.videoView.setKeepScreenOn(false);
        player.resetControls();
    }
}
