// Stand-in for AndroidX documentfile's DocumentFile.
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

/** A file or directory of a documents provider, read through its URI; parent is the directory it was listed from. */
public abstract class AbstractDocumentFile {
    @Nullable
    public final AbstractDocumentFile parent;

    public AbstractDocumentFile(@Nullable AbstractDocumentFile parent) {
        this.parent = parent;
    }

    public abstract boolean canRead();

    public abstract boolean canWrite();

    public abstract boolean exists();

    @Nullable
    public abstract String getDisplayName();

    @Nullable
    public abstract String getType();

    public abstract Uri getUri();

    public abstract boolean isDirectory();

    public abstract long lastModified();

    public abstract long length();

    public abstract AbstractDocumentFile[] listFiles();
}
