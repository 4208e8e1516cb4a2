package unnamed;

/**
 * The type of a cache key.
 */
public final class CacheType {
}
