package unnamed;

/**
 * The feed video player's counterpart of PreparedListener: keeps the player it was built for
 * (FeedVideoPlayer.initControllerCallbacks hands it to the player's controller).
 */
public final class PreparedListener2 {
    public final FeedVideoPlayer player;

    public PreparedListener2(FeedVideoPlayer player) {
        this.player = player;
    }
}
