package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the crash reporter's file store (Firebase Crashlytics' persistence FileStore, under
 * the names this app's copy uses): a root directory with one folder per token, and folders for open
 * sessions, finished session reports, crash reports and archived reports.
 */
public final class FileStore {
    @NonNull
    public final File directory;
    @NonNull
    public final File baseDirectory;
    @NonNull
    public final File sessionDirectory;
    @NonNull
    public final File crashDirectory;
    @NonNull
    public final File archiveDirectory;

    public FileStore(@NonNull Context context) {
        directory = prepare(new File(context.getFilesDir(), ".crash-reports"));
        baseDirectory = prepare(new File(directory, "open-sessions"));
        sessionDirectory = prepare(new File(directory, "reports"));
        crashDirectory = prepare(new File(directory, "priority-reports"));
        archiveDirectory = prepare(new File(directory, "native-reports"));
    }

    @NonNull
    private static File prepare(@NonNull File dir) {
        dir.mkdirs();
        return dir;
    }

    /** The file name in the folder of token, which is created when missing. */
    @NonNull
    public final File getFile(@NonNull String token, @NonNull String name) {
        return new File(prepare(new File(directory, token)), name);
    }

    /** The file name in the folder of the open session sessionId, which is created when missing. */
    @NonNull
    public final File resolve(@NonNull String sessionId, @NonNull String name) {
        return new File(prepare(new File(baseDirectory, sessionId)), name);
    }

    /** The array as a list; a null array gives an empty list. */
    @NonNull
    public static <T> List<T> asList(@Nullable T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }

    @NonNull
    public static <T> List<T> toList(@Nullable T[] array) {
        return asList(array);
    }

    /** Deletes file, and a folder with all it holds. */
    public static boolean deleteFile(@NonNull File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
