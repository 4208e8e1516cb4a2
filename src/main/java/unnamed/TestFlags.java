package unnamed;

/** Switches that tests flip; all off in a normal run. */
public final class TestFlags {
    /** Lets restricted low-end devices load the ad config as other devices do. */
    public static boolean overrideRestrictions;
}
