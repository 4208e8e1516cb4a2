package unnamed;

/**
 * A registry of holders.
 */
public final class HolderRegistry {
    /** A holder of the registry. */
    public static final class Holder {
    }
}
