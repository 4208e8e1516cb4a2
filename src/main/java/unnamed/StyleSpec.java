package unnamed;

/**
 * A style specification.
 */
public final class StyleSpec {
    /** The base of a style. */
    public static class Base {
    }
}
