package unnamed;

/**
 * Flags of a page transform; DEFAULT sets none.
 */
public final class ConfigFlags {
    public static final int DEFAULT = 0;

    private ConfigFlags() {
    }
}
