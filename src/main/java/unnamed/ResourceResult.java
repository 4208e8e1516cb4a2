package unnamed;

/**
 * The result of a prepared resource.
 */
public final class ResourceResult {
}
