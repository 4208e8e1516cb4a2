package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.File;

/** Where stored ad data lives: the app's private "ads" directory. */
public final class AdFiles {
    /** The directory, created on first use; null when it cannot be made. */
    @Nullable
    public static File getDirectory() {
        File dir = App.appContext.getDir("ads", Context.MODE_PRIVATE);
        return dir.isDirectory() ? dir : null;
    }

    @Nullable
    public static File getFile(@NonNull String name) {
        File dir = getDirectory();
        return dir == null ? null : new File(dir, name);
    }
}
