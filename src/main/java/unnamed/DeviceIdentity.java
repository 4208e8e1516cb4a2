package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.Nullable;

/** The device's name (found at startup) and its Android id. */
public final class DeviceIdentity {
    @Nullable
    public static volatile String deviceName;

    private DeviceIdentity() {
    }

    /** The device's Android id, or null before the app context is set or when the device has none. */
    @SuppressLint("HardwareIds")
    @Nullable
    public static String getId() {
        Context context = AppContextHolder2.getAppContext();
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
