package unnamed;

/**
 * The kind of a cache key.
 */
public final class CacheKind {
}
