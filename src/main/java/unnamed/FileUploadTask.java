/*
 * When run, enqueues a download for key with the download manager singleton, using the file's name
 * as the name. The result goes to a ValueConsumer5 that holds the store, the callback, the cache
 * directory, the listener and the tag.
 */
package unnamed;

import java.io.File;

public final class FileUploadTask implements Runnable {
    public final OfflineReadingManager store;
    public final String key;
    public final SourceLogger callback;
    public final File cacheDir;
    public final TextContent listener;
    public final String tag;
    public final File file;

    public FileUploadTask(OfflineReadingManager store, String key, SourceLogger callback, File cacheDir, TextContent listener, String tag, File file) {
        this.store = store;
        this.key = key;
        this.callback = callback;
        this.cacheDir = cacheDir;
        this.listener = listener;
        this.tag = tag;
        this.file = file;
    }

    @Override
    public final void run() {
        DownloadManager2.getInstance().enqueue(new ValueConsumer5(store, callback, cacheDir, listener, tag), key, null, file.getName());
    }
}
