package unnamed;

/**
 * The bounds of a shape.
 */
public final class Bounds {
}
