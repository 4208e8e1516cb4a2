/*
 * Resolves an optional directory named by the manifest meta-data key "local_testing_dir", relative
 * to the app's external files directory, returning null when package info, meta-data or the key is
 * missing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.annotation.Nullable;

import java.io.File;

public final class LocalTestingDirProvider implements ValueProvider {
    public final InstanceHolder contextProvider;

    public LocalTestingDirProvider(InstanceHolder contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    @Nullable
    public final Object get() {
        // The holder's instance must be a ContextModule, or this cast throws.
        final Context context = ((ContextModule) this.contextProvider.instance).context;
        BaseBundle metaData;
        try {
            // Without it metaData is not loaded.
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        String value = metaData.getString("local_testing_dir");
        // When getExternalFilesDir returns null, the File constructor treats the value as a plain
        // relative path.
        return value == null ? null : new File(context.getExternalFilesDir((String) null), value);
    }
}
