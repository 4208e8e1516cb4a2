package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

import com.opera.android.App;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A file behind a content (document) URI, read through the storage access framework.
 */
public final class DocumentOperaFile extends OperaFile {
    @NonNull
    public final DocumentFile document;

    public DocumentOperaFile(@NonNull DocumentFile document) {
        this.document = document;
    }

    @Override
    public boolean canRead() {
        return document.canRead();
    }

    @Override
    public boolean isWritable() {
        return document.canWrite();
    }

    @Override
    public boolean exists() {
        return document.exists();
    }

    @NonNull
    @Override
    public String getExtension() {
        String name = getName();
        int index = name.lastIndexOf('.');
        return index >= 0 ? name.substring(index + 1).toLowerCase(Locale.US) : "";
    }

    @NonNull
    @Override
    public String getAbsolutePath() {
        return document.getUri().toString();
    }

    @NonNull
    @Override
    public String getName() {
        String name = document.getName();
        return name != null ? name : "";
    }

    @Nullable
    @Override
    public OperaFile getParentFile() {
        DocumentFile parent = document.getParentFile();
        return parent == null ? null : new DocumentOperaFile(parent);
    }

    @NonNull
    @Override
    public String getMimeType() {
        String type = document.getType();
        if (!TextUtils.isEmpty(type)) return type;
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension());
        return !TextUtils.isEmpty(mime) ? mime : "application/octet-stream";
    }

    @NonNull
    @Override
    public Uri getUri() {
        return document.getUri();
    }

    @Override
    public boolean isDirectory() {
        return document.isDirectory();
    }

    @Override
    public long getLastModified() {
        return document.lastModified();
    }

    @Override
    public long getSize() {
        return document.length();
    }

    @NonNull
    @Override
    public List<OperaFile> listChildren() {
        List<OperaFile> children = new ArrayList<>();
        if (!document.isDirectory()) return children;
        for (DocumentFile child : document.listFiles()) {
            children.add(new DocumentOperaFile(child));
        }
        return children;
    }

    @Override
    public ParcelFileDescriptor openParcelFileDescriptor(@NonNull String mode) throws FileNotFoundException {
        return App.appContext.getContentResolver().openFileDescriptor(document.getUri(), mode);
    }
}
