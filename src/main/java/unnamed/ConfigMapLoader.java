package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Off the main thread at boot (StartupTask kind 0): kind 0 gathers the device parameters that every
 * ad server request carries (ConfigMapConsumer adds them to AdRequestExecutor.kind).
 */
public final class ConfigMapLoader implements ValueProvider<Map<String, String>> {
    public final int kind;

    public ConfigMapLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public Map<String, String> get() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ver", DeviceInfo.versionName.get());
        map.put("os", "Android " + Build.VERSION.RELEASE);
        map.put("model", Build.MODEL);
        map.put("lang", Locale.getDefault().getLanguage());
        RegionInfo region = LocationHelper2.instance.getLocationInfo();
        String country = region != null ? region.countryCode : null;
        map.put("country", TextUtils.isEmpty(country) ? DeviceInfo.cachedCountry.get() : country);
        return map;
    }
}
