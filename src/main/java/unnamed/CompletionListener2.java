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
}
