/*
 * Reads the device's Settings.Secure android_id once, when the class initializes, and keeps it in
 * ANDROID_ID; it stays null if the read throws SecurityException.
 */
package unnamed;

import android.provider.Settings;

import com.opera.android.App;

public abstract class DeviceInfo2 {
    public static final String ANDROID_ID;

    static {
        String androidId;
        try {
            androidId = Settings.Secure.getString(
                    App.appContext.getContentResolver(), "android_id");
        } catch (SecurityException e) {
            androidId = null;
        }
        ANDROID_ID = androidId;
    }
}
