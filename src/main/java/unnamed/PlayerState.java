package unnamed;

/**
 * Has no members; VideoPlayerView holds one as its video listener field. The podcast player's
 * state observer tells an active player by its subclass {@link Active}.
 */
public class PlayerState {
    /** The player is active. */
    public static final class Active extends PlayerState {
    }
}
