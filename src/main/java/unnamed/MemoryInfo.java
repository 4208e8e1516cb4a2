package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.opera.android.App;

/**
 * The device's memory.
 */
public final class MemoryInfo {
    private MemoryInfo() {
    }

    /** All memory of the device, in bytes; 0 when it cannot be read. */
    public static long getTotalMemoryBytes() {
        ActivityManager am = (ActivityManager) App.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }
}
