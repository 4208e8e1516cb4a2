package unnamed;

import android.text.TextUtils;

/** Keeps the device name that DeviceNameTask found. */
public final class DeviceNameCallback implements ValueConsumer3<String> {
    @Override
    public void accept(String name) {
        if (!TextUtils.isEmpty(name)) {
            DeviceIdentity.deviceName = name;
        }
    }
}
