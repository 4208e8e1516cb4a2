package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * A download entry.
 */
public final class DownloadEntry {

    public static final Object lock = new Object();

    /** The open file the download writes into, null while no transfer runs. */
    @Nullable
    public FileWriter writer;
    /**
     * The downloaded file path
     */
    @Nullable
    public final String filePath;
    /**
     * Download uri.
     */
    @Nullable
    public Uri uri;
    /**
     * Current download size
     */
    public long currentSize;

    public long totalSize;

    /**
     * Updates {@code currentSize} from the length of the file at {@code filePath}.
     */
    public void updateCurrentSizeFromFile() {
        String path = this.filePath;
        // A null or empty path and a missing file both give 0; an existing file gives its length
        // in bytes.
        if (TextUtils.isEmpty(path)) {
            currentSize = 0;
        } else {
            File downloadedFile = new File(path);
            if (downloadedFile.exists()) {
                currentSize = downloadedFile.length();
            } else {
                currentSize = 0;
            }
        }
    }

    public DownloadEntry(@Nullable Uri uri, long currentSize, long totalSize, @Nullable String filePath) {
        this.filePath = filePath;
        this.uri = uri;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /**
     * The listener is not copied, so the copy starts with none; both entries share the same Uri.
     */
    public DownloadEntry(@NonNull DownloadEntry clone) {
        this.filePath = clone.filePath;
        this.uri = clone.uri;
        this.currentSize = clone.currentSize;
        this.totalSize = clone.totalSize;
    }
}
