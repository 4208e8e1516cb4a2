/*
 * Returns the stored low-performance server config boolean when the system utils prefs have the
 * key; otherwise it returns the device's low-performance flag value.
 */
package unnamed;

import com.opera.android.App;

public final class LowPerfServerConfigSupplier implements ValueProvider {
    @Override
    public final Object get() {
        PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.SYSTEM_UTILS);
        return prefs.contains("sysutil.low_perf_server_config")
                ? Boolean.valueOf(prefs.getBoolean("sysutil.low_perf_server_config", false))
                : DeviceInfo.lowPerfFlag.get();
    }
}
