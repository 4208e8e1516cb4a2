package unnamed;

/** The flags of the list row kinds (AdFlags.flags): flag n is bit n. */
public final class AdFlagUtil {
    private AdFlagUtil() {
    }

    /** The mask of flag n, to test against AdFlags.flags. */
    public static int mask(int flag) {
        return 1 << flag;
    }
}
