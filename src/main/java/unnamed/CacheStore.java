/*
 * Key-based cache contract: open an entry, write one through an EntryWriter, test presence and
 * check whether caching is enabled.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface CacheStore {
    @NonNull
    CacheEntry open(@NonNull String key);

    boolean isEnabled();

    void put(@NonNull String key, long j, @NonNull EntryWriter writer);

    boolean contains(@NonNull String key);
}
