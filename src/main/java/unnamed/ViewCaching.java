package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

/** Whether lists may keep extra views cached; low memory devices keep none. */
public final class ViewCaching {
    private ViewCaching() {
    }

    public static boolean isDisabled(@NonNull Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
