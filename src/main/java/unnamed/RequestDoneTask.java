package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Ends a CookieDownloadRequest on the main thread: its callback gets the name of the file the page
 * was saved to, or null when the download failed, was aborted or could not be written.
 */
public final class RequestDoneTask implements Runnable {
    @NonNull
    public final CookieDownloadRequest request;
    /** Bytes written to the file, 0 when nothing was saved. */
    public final int size;
    @Nullable
    public final String fileName;

    public RequestDoneTask(@NonNull CookieDownloadRequest request, int size, @Nullable String fileName) {
        this.request = request;
        this.size = size;
        this.fileName = fileName;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        request.callback.onResult(fileName);
    }
}
