package unnamed;

/**
 * Has no members; VideoPlayerView holds one as its video listener field.
 */
public final class PlayerState {
}
