package unnamed;

import androidx.annotation.NonNull;

/** Told the path of a file once it is ready (TaskRunnable4 kind 6); fromCache is false for a file just made. */
public interface FileResultListener {
    void onFileReady(@NonNull String path, boolean fromCache);
}
