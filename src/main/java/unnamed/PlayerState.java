package unnamed;

/**
 * The podcast player's state (PodcastPlayerController.state; ClickListener2 kind 4 and ClickActionHandler kind 6
 * pick play or pause from it): Stopped or Idle with no episode to go on with, else Paused or Playing.
 * VideoPlayerView holds one as its video listener field. The player's state observer tells an active (playing)
 * player by {@link Active}.
 */
public abstract class PlayerState {
    /** No episode: the player was stopped (the float window's close) or never started. */
    public static final PlayerState Stopped = new Fixed();
    /** An episode is loaded but has not started. */
    public static final PlayerState Idle = new Fixed();

    /** The player is active. */
    public static class Active extends PlayerState {
    }

    public static final class Paused extends PlayerState {
    }

    public static final class Playing extends Active {
    }

    private static final class Fixed extends PlayerState {
    }
}
