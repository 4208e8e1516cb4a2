package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.utilities.CancellableTask;

import java.util.Comparator;
import java.util.Locale;

/**
 * A file or folder of the file browser (FileBrowserFragment), over the file it stands for.
 */
public abstract class FileItem implements ItemListAdapter.Item {
    /** Folders first, then by name (case-insensitive). */
    public static final Comparator<FileItem> NAME_ORDER = (a, b) -> {
        int byType = a.getType().compareTo(b.getType());
        if (byType != 0) return byType;
        return a.getName().toLowerCase(Locale.ROOT).compareTo(b.getName().toLowerCase(Locale.ROOT));
    };
    /** Folders first, then the newest first. */
    public static final Comparator<FileItem> DATE_ORDER = (a, b) -> {
        int byType = a.getType().compareTo(b.getType());
        if (byType != 0) return byType;
        return Long.compare(b.source.getLastModified(), a.source.getLastModified());
    };

    @NonNull
    public final OperaFile source;

    public FileItem(@NonNull OperaFile source) {
        this.source = source;
    }

    @NonNull
    @Override
    public String getName() {
        return source.getName();
    }

    /** A listed file or folder; a folder is a row the browser can open and list. */
    public static class Entry extends FileItem implements ItemListAdapter.Row {
        public final boolean folder;
        /** Shown instead of the file name when set. */
        @Nullable
        public String label;
        /** The listing of this folder in flight, cancelled when the folder is listed again. */
        @Nullable
        public CancellableTask loadTask;

        public Entry(@NonNull OperaFile source, boolean folder) {
            super(source);
            this.folder = folder;
        }

        @NonNull
        @Override
        public ItemListAdapter.Item.Type getType() {
            return folder ? Type.FOLDER : Type.ITEM;
        }

        @NonNull
        @Override
        public String getName() {
            return label != null ? label : super.getName();
        }

        /** The top of the file tree: a folder with no parent. */
        @Override
        public final boolean isRoot() {
            return source.getParentFile() == null;
        }

        @NonNull
        @Override
        public String getPath() {
            return source.getAbsolutePath();
        }
    }

    /** A chosen file handed on under the name the user knows it by. */
    public static final class Named extends FileItem {
        @NonNull
        public final String name;

        public Named(@NonNull OperaFile source, @NonNull String name) {
            super(source);
            this.name = name;
        }

        @NonNull
        @Override
        public ItemListAdapter.Item.Type getType() {
            return Type.ITEM;
        }

        @NonNull
        @Override
        public String getName() {
            return name;
        }
    }
}
