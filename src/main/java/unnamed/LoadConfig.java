package unnamed;

/**
 * The configuration of a load.
 */
public final class LoadConfig {
    /** The settings of a load. */
    public static final class Settings {
    }
}
