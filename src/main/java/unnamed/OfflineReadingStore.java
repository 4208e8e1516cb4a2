package unnamed;

/**
 * The offline-reading entries by key (CacheWriteTask).
 */
public interface OfflineReadingStore {
    String get(String key);

    void put(String key, String value);
}
