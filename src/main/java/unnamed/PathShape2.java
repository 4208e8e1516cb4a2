package unnamed;

/**
 * A path's shape, as a {@link PathMeasurer} measures it.
 */
public final class PathShape2 {
}
