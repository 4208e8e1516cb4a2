/*
 * Tracks two values in a ConfigHolder3, a token and a state id, and records each pairing as an
 * empty marker file named "aqs." plus the id. onStateChanged and setCachedName each change one of
 * the values, and once both are known they create the marker for the pair. getCachedName answers
 * from memory for the current token. For any other token it reads the token's directory on disk.
 * Each access to the holder is synchronized on the holder.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.Objects;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class FileCacheStore implements CacheListener {
    public final CacheManager cacheManager;
    public final ConfigHolder3 stateStore;

    @Override
    public final boolean isEnabled() {
        // Enabled state comes straight from the cache manager.
        return cacheManager.isActive();
    }

    public FileCacheStore(CacheManager caching, FileStore storage) {
        this.cacheManager = caching;
        this.stateStore = new ConfigHolder3(storage);
    }

    @Override
    public final void onStateChanged(@NonNull CacheListener.StateEvent ev) {
        Objects.toString(ev);

        final ConfigHolder3 stateStore = this.stateStore;
        final String state = ev.id;

        synchronized(stateStore) {
            // Only a new state id does anything. Repeating the current id changes neither memory
            // nor disk.
            if (!Objects.equals(stateStore.pendingToken, state)) {
                FileStore storage = stateStore.storage;
                String token = stateStore.token;
                // Without a token only the in-memory id changes. setCachedName writes the marker
                // once a token is set.
                if (token != null) {

                    try {
                        // A failed create is dropped, and the id below is still updated.
                        storage.getFile(token, "aqs.".concat(state)).createNewFile();
                    } catch (IOException ignored) {
                    }
                }

                stateStore.pendingToken = state;
            }
        }
    }

    @Nullable
    public final String getCachedName(@NonNull String token) {
        String cachedName;
        final ConfigHolder3 stateStore = this.stateStore;
        synchronized (stateStore) {
            // For the current token the in-memory id is the answer, and it may be null.
            if (Objects.equals(stateStore.token, token)) {
                cachedName = stateStore.pendingToken;
            } else {
                FileStore storage = stateStore.storage;

                AqsFileFilter helper = ConfigHolder3.FILE_FILTER;
                File directory = new File(storage.directory, token);
                // The directory is created before listing. A token that has never been seen
                // therefore gives an empty list and a null result.
                directory.mkdirs();
                File[] files = directory.listFiles(helper);
                List filesLst = FileStore.toList(files);

                if (filesLst.isEmpty()) {
                    cachedName = null;
                } else {
                    // Several marker files can pile up. The one that sorts first under
                    // SORT_COMPARATOR (the newest) wins, and "aqs.foo" yields "foo".
                    File file = (File) Collections.min(filesLst, ConfigHolder3.SORT_COMPARATOR);
                    String name = file.getName();

                    cachedName = name.substring("aqs.".length());
                }
            }
        }

        return cachedName;
    }

    public final void setCachedName(@Nullable String token) {
        final ConfigHolder3 stateStore = this.stateStore;
        synchronized(stateStore) {
            if (!Objects.equals(stateStore.token, token)) {
                FileStore storage = stateStore.storage;
                String state = stateStore.pendingToken;
                // Writes the marker for the new token with the state id already held, so a state
                // that arrived before any token is still recorded. A null token only clears the
                // in-memory token.
                if (token != null && state != null) {
                    try {
                        storage.getFile(token, "aqs." + state).createNewFile();
                    } catch (IOException ignored) {
                    }
                }

                stateStore.token = token;
            }
        }
    }
}
