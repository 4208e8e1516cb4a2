package unnamed;

/**
 * Starting values of a {@link TransformState}: the transform mode (0, none) and the time origin its
 * start time is measured from, taken when the class is first used.
 */
public final class TransformDefaults {
    public static int mode;
    public static final long origin = System.nanoTime();

    private TransformDefaults() {
    }
}
