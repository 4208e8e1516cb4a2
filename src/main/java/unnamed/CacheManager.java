package unnamed;

/** Says whether data collection is on; FileCacheStore is enabled while it is. */
public interface CacheManager {
    boolean isActive();
}
