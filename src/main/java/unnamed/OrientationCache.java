package unnamed;

/**
 * The last screen orientation seen (Configuration.ORIENTATION_*); 0 until one is known.
 */
public final class OrientationCache {
    public static int value;

    private OrientationCache() {
    }
}
