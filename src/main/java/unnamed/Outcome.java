package unnamed;

/**
 * Marker interface with no members; R only types the result.
 */
public interface Outcome<R> {
}
