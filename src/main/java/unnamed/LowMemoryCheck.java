/*
 * Reports whether the device counts as low on memory, as a Boolean. Fewer than four processors
 * decides it alone. Otherwise the app memory class and total device memory are checked against
 * limits that differ from Android O onward.
 */
package unnamed;

import android.os.Build;

import com.opera.android.App;

public final class LowMemoryCheck implements ValueProvider {
    @Override
    public final Object get() {
        boolean lowMemory;
        if (Runtime.getRuntime().availableProcessors() < 4) {
            return Boolean.TRUE;
        }
        int memoryClass = App.activityManager().getMemoryClass();
        float totalMemory = DeviceInfo.getTotalMemory();
        // The total is treated as bytes: 2147483648 becomes 2048 MB and then 2.0 GB, which passes
        // both GB limits.
        float megabytes = (totalMemory / 1024.0f) / 1024.0f;
        float gigabytes = megabytes / 1024.0f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O the limits are a class of at most 96 or at most 1.2 GB. Before O they are a
            // class under 128 or at most 1.5 GB.
            if (memoryClass <= 96 || gigabytes <= 1.2f) {
                lowMemory = true;
            } else {
                lowMemory = false;
            }
        } else if (memoryClass < 128 || gigabytes <= 1.5f) {
            lowMemory = true;
        } else {
            lowMemory = false;
        }
        if (lowMemory) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
