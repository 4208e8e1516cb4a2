package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/** Reading pictures needs the storage permission: asks for it when missing, then runs what waits on it. */
public final class StoragePermissions {
    public static final String READ = "android.permission.READ_EXTERNAL_STORAGE";

    private StoragePermissions() {
    }

    /** Runs onGranted once the permission is there; onDenied, if given, when the user refuses it. */
    public static void check(@NonNull Runnable onGranted, @Nullable Runnable onDenied) {
        App.featureFlags().requestPermission(READ, (result, requestCode) -> {
            if (result.isGranted()) {
                onGranted.run();
            } else if (onDenied != null) {
                onDenied.run();
            }
        }, 0);
    }
}
