package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A size-capped cache of one file per key in a directory, dropping the least recently used entries
 * first. The work is done by Glide's DiskLruCache, with one value per entry.
 */
public final class DiskLruCache implements Closeable {
    @NonNull
    private final com.bumptech.glide.disklrucache.DiskLruCache cache;

    private DiskLruCache(@NonNull com.bumptech.glide.disklrucache.DiskLruCache cache) {
        this.cache = cache;
    }

    /** Opens the cache in the directory; a new app version starts it empty. */
    @NonNull
    public static DiskLruCache open(@Nullable File directory, int appVersion, long maxSize) throws IOException {
        if (directory == null) {
            throw new IOException("no cache directory");
        }
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache.open(directory, appVersion, 1, maxSize));
    }

    /** The stored entry of the key, or null when there is none. */
    @Nullable
    public Snapshot get(@NonNull String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = cache.get(key);
        return value == null ? null : new Snapshot(new FileInputStream(value.getFile(0)));
    }

    /** An editor for the key's entry, or null while another edit of it is open. */
    @Nullable
    public Editor edit(@NonNull String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    public boolean remove(@NonNull String key) throws IOException {
        return cache.remove(key);
    }

    @Override
    public void close() throws IOException {
        cache.close();
    }

    /** The contents of one entry as it was when read. */
    public static final class Snapshot implements Closeable {
        @NonNull
        public final InputStream[] streams;

        Snapshot(@NonNull InputStream stream) {
            this.streams = new InputStream[] {stream};
        }

        @Override
        public void close() throws IOException {
            for (InputStream stream : streams) {
                stream.close();
            }
        }
    }

    /** Writes one entry; the new contents take effect on commit. */
    public static final class Editor {
        @NonNull
        private final com.bumptech.glide.disklrucache.DiskLruCache.Editor editor;

        Editor(@NonNull com.bumptech.glide.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        @NonNull
        public EntryOutputStream newOutputStream() throws IOException {
            return new EntryOutputStream(new FileOutputStream(editor.getFile(0)));
        }

        public void commit() throws IOException {
            editor.commit();
        }

        /** Drops the edit, leaving the entry as it was and free for the next edit. */
        public void abort() throws IOException {
            editor.abort();
        }

        /** The stream the entry's new contents are written to. */
        public static final class EntryOutputStream extends FilterOutputStream {
            EntryOutputStream(@NonNull OutputStream out) {
                super(out);
            }

            @Override
            public void write(@NonNull byte[] buffer, int offset, int length) throws IOException {
                out.write(buffer, offset, length);
            }
        }
    }
}
