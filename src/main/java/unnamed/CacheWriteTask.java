/*
 * Runnable that records a source for a key. With a non-null source it logs the source, writes the
 * text content to the file and appends the source plus ";" to the key's entry in the offline
 * store. With a null source it resets that entry to an empty string.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class CacheWriteTask implements Runnable {
    public final OfflineReadingManager store;
    public final String source;
    public final SourceLogger writer;
    public final File file;
    public final TextContent content;
    public final String key;

    public CacheWriteTask(OfflineReadingManager store, String source, SourceLogger writer, File file, TextContent content, String key) {
        this.store = store;
        this.source = source;
        this.writer = writer;
        this.file = file;
        this.content = content;
        this.key = key;
    }

    @Override
    public final void run() {
        final File file = this.file;
        final TextContent content = this.content;
        final OfflineReadingStore offlineStore = this.store.offlineStore;
        final String result = source;
        final String key = this.key;

        if (result != null) {
            writer.addField("src", result);

            try {
                // getBytes uses the platform default charset. A failed write is dropped, and the
                // store update below still runs.
                FileUtils.writeBytes(file, content.getText().getBytes());
            } catch (IOException ignored) {
            }

            offlineStore.put(key, offlineStore.get(key) + result + ";");
            return;
        }

        offlineStore.put(key, "");
    }
}
