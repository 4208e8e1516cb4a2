package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.utilities.CancellableTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a folder off the main thread: its sub-folders and the files whose type is one of the
 * wanted mime types (every file when none is given); hidden entries are left out.
 */
public final class FileListTask extends CancellableTask<Void, List<FileItem>> {
    @NonNull
    private final FileItem.Entry folder;
    @NonNull
    private final String[] mimeTypes;
    @NonNull
    private final RowLoadCallback callback;

    public FileListTask(@NonNull FileItem.Entry folder, @NonNull String[] mimeTypes, @NonNull RowLoadCallback callback) {
        this.folder = folder;
        this.mimeTypes = mimeTypes;
        this.callback = callback;
    }

    @Override
    protected List<FileItem> doInBackground(Void... params) {
        List<FileItem> items = new ArrayList<>();
        for (OperaFile child : folder.source.listChildren()) {
            if (isCancelled()) break;
            if (child.getName().startsWith(".") || !child.canRead()) continue;
            boolean isFolder = child.isDirectory();
            if (!isFolder && mimeTypes.length > 0 && !MimeTypeUtils.matches(child.getMimeType(), mimeTypes)) continue;
            items.add(new FileItem.Entry(child, isFolder));
        }
        return items;
    }

    @Override
    protected void deliver(List<FileItem> result) {
        callback.onLoaded(result);
    }
}
