package com.opera.android.bream;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * What the client tells the server about itself: its version.
 */
public final class ClientInfo {
    private static ClientInfo instance;
    @Nullable
    private final String version;

    private ClientInfo(@Nullable String version) {
        this.version = version;
    }

    @NonNull
    public static synchronized ClientInfo get() {
        if (instance == null) {
            String version;
            try {
                version = App.appContext.getPackageManager().getPackageInfo(App.appContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                version = null;
            }
            instance = new ClientInfo(version);
        }
        return instance;
    }

    @Nullable
    public final String getVersion() {
        return version;
    }
}
