package unnamed;

import androidx.annotation.Nullable;

/** Hears where a page was saved as a web archive, or null when saving failed. */
public interface ArchiveResultCallback {
    void onResult(@Nullable String path);
}
