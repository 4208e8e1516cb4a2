package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.opera.android.App;

import java.io.File;

/**
 * Facts about the device and the packages installed on it.
 */
public final class SystemUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"};

    /** The name the user gave the device in the system settings, or null; DeviceNameTask falls back to maker and model. */
    @Nullable
    public static String getDeviceName() {
        return android.provider.Settings.Global.getString(App.appContext.getContentResolver(), "device_name");
    }

    /** The device's user id (its Android id), or null when it cannot be read. */
    @Nullable
    public static String getUserId() {
        return android.provider.Settings.Secure.getString(App.appContext.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    /** The push token the push service last gave this app, or null. */
    @Nullable
    public static String getPushToken() {
        return App.prefsFor(PrefFile.GCM_HANDLER).getString("token", null);
    }

    /** Whether an Opera Mini version name is of the classic line (before major version 8). */
    public static boolean isClassicMini(@NonNull String versionName) {
        return VersionUtils.majorVersion(versionName) < 8;
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isGoogleServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.appContext) == ConnectionResult.SUCCESS;
    }

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context, @NonNull String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    @NonNull
    public static PackageInfo getOwnPackageInfo(@NonNull Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        if (info == null) {
            throw new IllegalStateException("No package info for " + context.getPackageName());
        }
        return info;
    }

    public static boolean isPackageInstalled(@NonNull String packageName) {
        return getPackageInfo(App.appContext, packageName) != null;
    }

    public static boolean isInstalled(@NonNull String packageName) {
        return isPackageInstalled(packageName);
    }

    /** Whether an su binary or the Superuser app is present. */
    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The radio technology of the mobile network ("lte", "umts", ...), or null when unknown. */
    @Nullable
    public static String getMobileNetworkType() {
        TelephonyManager telephony = (TelephonyManager) App.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return null;
        }
        int type;
        try {
            type = telephony.getNetworkType();
        } catch (SecurityException e) {
            return null;
        }
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS: return "gprs";
            case TelephonyManager.NETWORK_TYPE_EDGE: return "edge";
            case TelephonyManager.NETWORK_TYPE_CDMA: return "cdma";
            case TelephonyManager.NETWORK_TYPE_1xRTT: return "1xrtt";
            case TelephonyManager.NETWORK_TYPE_IDEN: return "iden";
            case TelephonyManager.NETWORK_TYPE_UMTS: return "umts";
            case TelephonyManager.NETWORK_TYPE_EVDO_0: return "evdo_0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A: return "evdo_a";
            case TelephonyManager.NETWORK_TYPE_EVDO_B: return "evdo_b";
            case TelephonyManager.NETWORK_TYPE_HSDPA: return "hsdpa";
            case TelephonyManager.NETWORK_TYPE_HSUPA: return "hsupa";
            case TelephonyManager.NETWORK_TYPE_HSPA: return "hspa";
            case TelephonyManager.NETWORK_TYPE_HSPAP: return "hspap";
            case TelephonyManager.NETWORK_TYPE_EHRPD: return "ehrpd";
            case TelephonyManager.NETWORK_TYPE_LTE: return "lte";
            case TelephonyManager.NETWORK_TYPE_NR: return "nr";
            default: return null;
        }
    }
}
