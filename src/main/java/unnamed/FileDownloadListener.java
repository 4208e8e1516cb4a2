package unnamed;

import androidx.annotation.NonNull;

/** Told how the download of a named file ended. */
public interface FileDownloadListener {
    /** The file is in place; alreadyActive when another download of the same file was running. */
    void onComplete(@NonNull String path, boolean alreadyActive);

    void onFailed(@NonNull String path, @NonNull Exception error);
}
