package unnamed;

/**
 * The surface a player draws on.
 */
public final class PlayerSurface {
}
