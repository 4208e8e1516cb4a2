package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

import com.opera.android.App;

import com.opera.android.io.RawOperaFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * A file the app reads or writes, whatever storage it is on.
 */
public abstract class OperaFile {

    /**
     * The file named by the string form of its URI (a file: URI or a plain absolute path), or null
     * for any other form.
     */
    @Nullable
    public static OperaFile decode(@NonNull String encoded) {
        Uri uri = Uri.parse(encoded);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return encoded.startsWith("/") ? new RawOperaFile(new File(encoded)) : null;
        }
        if ("file".equals(scheme) && uri.getPath() != null) {
            return new RawOperaFile(new File(uri.getPath()));
        }
        return null;
    }

    /** The file a picker handed back: a content URI as a document, a file URI or path as decode() reads it. */
    @Nullable
    public static OperaFile fromUri(@NonNull Uri uri) {
        if ("content".equals(uri.getScheme())) {
            DocumentFile document = DocumentFile.fromSingleUri(App.appContext, uri);
            return document != null ? new DocumentOperaFile(document) : null;
        }
        return decode(uri.toString());
    }

    public abstract boolean canRead();

    public abstract boolean isWritable();

    public abstract boolean exists();

    @NonNull
    public abstract String getExtension();

    @NonNull
    public abstract String getAbsolutePath();

    @NonNull
    public abstract String getName();

    @Nullable
    public abstract OperaFile getParentFile();

    @NonNull
    public abstract String getMimeType();

    @NonNull
    public abstract Uri getUri();

    public abstract boolean isDirectory();

    public abstract long getLastModified();

    public abstract long getSize();

    @NonNull
    public abstract List<OperaFile> listChildren();

    public abstract ParcelFileDescriptor openParcelFileDescriptor(@NonNull String mode) throws FileNotFoundException;
}
