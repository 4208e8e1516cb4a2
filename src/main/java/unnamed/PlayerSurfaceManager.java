package unnamed;

/**
 * Manages player surfaces.
 */
public final class PlayerSurfaceManager {
    /** The binding of a player to a surface. */
    public static final class Binding {
    }
}
