package unnamed;

/**
 * A method entry of a feed snapshot.
 */
public final class MethodEntry {
}
