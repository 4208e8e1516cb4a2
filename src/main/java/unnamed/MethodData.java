package unnamed;

/**
 * The data of a method in a feed snapshot.
 */
public final class MethodData {
}
