package unnamed;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.opera.android.App;

/**
 * Looks up the device's name off the main thread: the name the user gave it, else maker and model.
 */
public final class DeviceNameTask implements ValueProvider<String> {
    public final int kind;

    public DeviceNameTask(int kind) {
        this.kind = kind;
    }

    @Override
    public String get() {
        String name = Settings.Global.getString(App.appContext.getContentResolver(), "device_name");
        if (TextUtils.isEmpty(name)) {
            name = Build.MANUFACTURER + " " + Build.MODEL;
        }
        return name;
    }
}
