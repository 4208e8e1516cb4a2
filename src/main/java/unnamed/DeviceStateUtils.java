/*
 * Reads device conditions for job scheduling. One method turns the sticky battery broadcast into a
 * charge fraction plus a charging flag. The other maps the active network to a
 * JobRequest.NetworkType, checking connectivity, metering and roaming in that order.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import com.evernote.android.job.JobRequest;

public final class DeviceStateUtils {
    @TargetApi(17)
    public static ScaleSpec getBatteryState(Context context) {
        // Registering a null receiver only returns the last sticky battery intent, so no receiver
        // needs unregistering later.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (batteryStatus == null) {
            return ScaleSpec.DEFAULT;
        }
        // Charge as a fraction. For example, level 50 over scale 100 gives 0.5.
        float level = (float) batteryStatus.getIntExtra("level", -1) / batteryStatus.getIntExtra("scale", -1);
        int plugged = batteryStatus.getIntExtra("plugged", 0);
        // Counts as charging on AC, USB or wireless power, which are plugged values 1, 2 and 4.
        boolean charging = plugged == 1 || plugged == 2 || plugged == 4;
        return new ScaleSpec(level, charging);
    }


    @NonNull
    public static JobRequest.NetworkType getNetworkType(@NonNull Context context) {
        JobRequest.NetworkType networkType = JobRequest.NetworkType.ANY;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo networkInfo;
        try {
            // Any failure reading the active network yields ANY, as does having no network or a
            // network that is not connecting.
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Throwable unused) {
            return networkType;
        }
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            return networkType;
        }
        // An unmetered network returns UNMETERED without any roaming check.
        if (!connectivityManager.isActiveNetworkMetered()) {
            return JobRequest.NetworkType.UNMETERED;
        }
        boolean roaming;
        // Before Android P, roaming comes from NetworkInfo. From P onward it is the absence of
        // NOT_ROAMING in the capabilities, and NetworkInfo is used if that lookup throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            roaming = networkInfo.isRoaming();
        } else {
            try {
                roaming = !connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()).hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
            } catch (Exception e) {
                roaming = networkInfo.isRoaming();
            }
        }
        // A metered network that is roaming gives CONNECTED, and a metered network that is not
        // roaming gives NOT_ROAMING.
        return roaming ? JobRequest.NetworkType.CONNECTED : JobRequest.NetworkType.NOT_ROAMING;
    }
}
