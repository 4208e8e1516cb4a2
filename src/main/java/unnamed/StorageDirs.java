package unnamed;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.File;

/**
 * The app's storage folders by kind: 0 is the cache, 1 the folder of saved media (kept out of the
 * gallery by a .nomedia file), any other kind the private files.
 */
public final class StorageDirs {
    private StorageDirs() {
    }

    /** The folder of the kind, or null while no storage is available. */
    @Nullable
    public static File getDirectory(int kind) {
        Context context = App.appContext;
        if (context == null) {
            return null;
        }
        switch (kind) {
            case 0:
                return context.getCacheDir();
            case 1:
                File media = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                return media != null ? media : new File(context.getFilesDir(), "media");
            default:
                return context.getFilesDir();
        }
    }

    /** Makes the folder if it is missing; whether it exists afterwards. */
    public static boolean prepare(@NonNull File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }
}
