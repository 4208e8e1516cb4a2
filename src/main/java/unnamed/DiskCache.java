/*
 * Adapts an LRU file cache to the CacheStore interface by hashing each string key to a SHA-256 hex
 * name before any lookup or edit. Editors and snapshots are wrapped so callers can switch between
 * them. Committing an editor returns a snapshot of the same entry, and closing a snapshot opens an
 * editor on it. Both switches run under the cache's lock, so no other edit or read on that cache
 * can fall between the two steps. Each entry keeps its metadata at file index 0 and its data at
 * index 1.
 */
package unnamed;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class DiskCache implements CacheStore {
    @NotNull
    public final CacheFileSystem fileSystem;
    @NotNull
    public final LruFileCache diskLruCache;

    /**
     * The LRU cache is built here from the size limit, dispatcher, file system and directory, so
     * this instance is its only holder.
     */
    public DiskCache(long maxSize, @NotNull IoDispatcher ioDispatcher, @NotNull CacheFileSystem fileSystem, @NotNull FilePath directory) {
        this.fileSystem = fileSystem;
        this.diskLruCache = new LruFileCache(maxSize, ioDispatcher, fileSystem, directory);
    }

    @Override
    public final CacheEditor openEditor(@NotNull String key) throws IOException {
        // Hashing gives every key, however long or odd, a fixed 64-character hex name. The same
        // key always maps to the same entry.
        String hash = ByteSequence.Companion.encodeUtf8(key).hash("SHA-256").hex();
        LruFileCache.Editor editor = this.diskLruCache.edit(hash);
        // A null editor from the cache is passed on as null rather than wrapped.
        if (editor != null) {
            return new CacheEditor(editor);
        } else {
            return null;
        }
    }

    @Override
    public final CacheSnapshot openSnapshot(@NotNull String key) throws IOException {
        // Uses the same hash as openEditor, so a key written through an editor is found here.
        String hash = ByteSequence.Companion.encodeUtf8(key).hash("SHA-256").hex();
        LruFileCache.Snapshot snapshot = this.diskLruCache.get(hash);
        if (snapshot != null) {
            return new CacheSnapshot(snapshot);
        } else {
            return null;
        }
    }

    @Override
    @NotNull
    public final FileStore getFileSystem() {
        return this.fileSystem;
    }

    public static final class CacheEditor {
        @NotNull
        public final LruFileCache.Editor editor;

        public CacheEditor(@NotNull LruFileCache.Editor editor) {
            this.editor = editor;
        }

        /**
         * The commit and the re-read share one synchronized block on the cache, so no other
         * caller's edit can fall between them. The result is null when the cache returns no
         * snapshot for the key.
         */
        public final CacheSnapshot commitAndGet() throws IOException {
            LruFileCache.Snapshot snapshot;
            LruFileCache cache = editor.owner;
            synchronized (cache) {
                editor.complete(true);
                snapshot = cache.get(editor.entry.key);
            }
            if (snapshot != null) {
                return new CacheSnapshot(snapshot);
            } else {
                return null;
            }
        }

        @NotNull
        public final FilePath newMetadataSink() throws IOException {
            // Index 0 is the file that getMetadata later reads.
            return editor.file(0);
        }
    }

    public static final class CacheSnapshot implements CacheStore.Snapshot {
        @NotNull
        public final LruFileCache.Snapshot snapshot;

        public CacheSnapshot(@NotNull LruFileCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public final void close() throws IOException {
            this.snapshot.close();
        }

        @Override
        @NotNull
        public final FilePath getData() {
            LruFileCache.Snapshot current = this.snapshot;
            // Reading a path after close is rejected with IllegalStateException instead of handing
            // out a file that may change.
            if (current.closed) {
                throw new IllegalStateException("snapshot is closed");
            }
            // The data file sits at index 1, next to the metadata at index 0.
            return current.entry.cleanFiles.get(1);
        }

        @Override
        @NotNull
        public final FilePath getMetadata() {
            LruFileCache.Snapshot current = this.snapshot;
            if (current.closed) {
                throw new IllegalStateException("snapshot is closed");
            }
            return current.entry.cleanFiles.get(0);
        }

        /**
         * The close and the edit share one lock on the owning cache, so no other editor can claim
         * the entry in between. The result is null when edit yields no editor.
         */
        @Override
        public final CacheEditor closeAndEdit() throws IOException {
            LruFileCache.Editor editor;
            LruFileCache.Snapshot current = snapshot;
            LruFileCache cache = current.owner;
            synchronized (cache) {
                current.close();
                editor = cache.edit(current.entry.key);
            }
            if (editor != null) {
                return new CacheEditor(editor);
            } else {
                return null;
            }
        }
    }
}
