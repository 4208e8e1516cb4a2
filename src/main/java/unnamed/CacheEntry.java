package unnamed;

/**
 * An entry of a {@link CacheStore}.
 */
public final class CacheEntry {
}
