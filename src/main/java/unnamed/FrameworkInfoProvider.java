/*
 * Detects which cross-platform framework the app was built with and caches the answer. A string
 * resource under the Unity version key marks Unity and supplies its version. Failing that, an
 * openable Flutter notices asset marks Flutter with no version; otherwise both fields stay null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public final class FrameworkInfoProvider {
    public final Context context;
    @Nullable
    public FrameworkInfoProvider.FrameworkInfo cachedInfo;

    public FrameworkInfoProvider(Context context) {
        this.context = context;
        this.cachedInfo = null;
    }

    /**
     * Detection runs only on the first call; later calls return the same object without
     * rechecking.
     */
    public final FrameworkInfoProvider.FrameworkInfo getInfo() {
        if (this.cachedInfo == null) {
            this.cachedInfo = new FrameworkInfoProvider.FrameworkInfo();
        }

        return this.cachedInfo;
    }

    public final class FrameworkInfo {
        @Nullable
        public final String frameworkName;
        @Nullable
        public final String frameworkVersion;

        public FrameworkInfo() {
            // getIdentifier returns 0 when no such resource exists, which sends detection on to
            // the Flutter check.
            int resourceId = FrameworkInfoProvider.this.context.getResources().getIdentifier("com.google.firebase.crashlytics.unity_version", "string", FrameworkInfoProvider.this.context.getPackageName());
            Context context = FrameworkInfoProvider.this.context;
            if (resourceId != 0) {
                this.frameworkName = "Unity";
                this.frameworkVersion = context.getResources().getString(resourceId);
            } else {
                boolean flutterFound = false;
                if (context.getAssets() != null) {
                    try {
                        // Only whether the asset opens matters: the stream is closed at once, and
                        // an IOException means Flutter is absent.
                        InputStream stream = context.getAssets().open("flutter_assets/NOTICES.Z");
                        if (stream != null) {
                            stream.close();
                        }
                        flutterFound = true;
                    } catch (IOException e) {
                        flutterFound = false;
                    }
                }

                if (flutterFound) {
                    this.frameworkName = "Flutter";
                } else {
                    this.frameworkName = null;
                }
                this.frameworkVersion = null;
            }

        }
    }
}
