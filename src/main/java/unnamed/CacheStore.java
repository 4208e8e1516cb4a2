package unnamed;

import androidx.annotation.NonNull;

/**
 * Keyed cache whose methods all take a non-null string key.
 */
public interface CacheStore {
    @NonNull
    CacheEntry open(@NonNull String str);

    boolean isEnabled();

    void put(@NonNull String str, long j, @NonNull EntryWriter writer);

    boolean contains(@NonNull String str);
}
