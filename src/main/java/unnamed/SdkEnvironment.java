package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * The device environment an ad request describes, read when current() is called: OS level, device model and
 * the user's locale (it changes with the system settings, so AdxAdProvider re-reads it on each init).
 */
public final class SdkEnvironment {
    public final int osVersion;
    @NonNull
    public final String model;
    @NonNull
    public final Locale locale;

    private SdkEnvironment(int osVersion, @NonNull String model, @NonNull Locale locale) {
        this.osVersion = osVersion;
        this.model = model;
        this.locale = locale;
    }

    @NonNull
    public static SdkEnvironment current() {
        return new SdkEnvironment(Build.VERSION.SDK_INT, String.valueOf(Build.MODEL), Locale.getDefault());
    }
}
