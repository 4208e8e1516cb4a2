/*
 * Passes the application context, rather than the caller's context, to a setPackageName method
 * found by class name at run time.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class MintegralSdkHelper {
    // Calls the initializer by reflection.
    public static void applyPackageName(@NonNull Context context) {
        ReflectionUtils.callMethod(false, "com.opera.android.ads.mintegral.MintegralSdkInitializer", "setPackageName",
                new Class[]{Context.class}, context.getApplicationContext());
    }
}
