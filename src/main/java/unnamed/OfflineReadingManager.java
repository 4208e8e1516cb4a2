package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Keeps an offline-reading cache's entries in its store (CacheWriteTask appends each written source to its key's
 * entry there), and the executor that runs those writes (ValueConsumer5).
 */
public abstract class OfflineReadingManager {
    public OfflineReadingStore offlineStore;
    public ExecutorService executor;
}
