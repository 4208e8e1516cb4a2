/*
 * Collects device, package, telephony and storage facts for the app, and keeps the costlier ones
 * in Lazy fields, several of which are passed to Lazy.preload from static blocks as the class
 * initializes. Package checks go through PackageManager via PackageUtils, and most lookups catch
 * platform exceptions and fall back to null, false or an empty string. The SIM country, MCC and
 * MNC lookups each compare the live value with one stored in the SYSTEM_UTILS preferences. They
 * write any new non-empty value under the shared lock and otherwise return the stored one, so a
 * value stays available after the SIM or network stops reporting it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.opera.android.App;
import com.opera.android.Lazy;

import j$.util.Objects;

import java.io.File;

/**
 * System provided device information.
 */
public final class DeviceInfo {
    /**
     * Carrier details come from the telephony manager; getMcc and getMnc take their live values
     * from this object.
     */
    @NonNull
    public static final Lazy<CarrierInfo> carrierInfo = Lazy.of(() -> new CarrierInfo(App.telephonyManager()));

    static {
        // Static initializers run in textual order, so each preload block sits after the field it
        // hands to Lazy.preload.
        Lazy.preload(carrierInfo, null);
    }

    @NonNull
    public static final Lazy<String> cachedCountry = Lazy.of(new ProviderSource(1));
    @NonNull
    public static final Lazy<String> cachedLocale = Lazy.of(new EmuiVersionProvider());

    /**
     * Shared monitor for getSimCountryCode, getMcc and getMnc, so that one thread's read, compare
     * and write of a stored value cannot interleave with another thread's.
     */
    @NonNull
    public static final Object lock = new Object();

    @NonNull
    @SuppressLint("HardwareIds")
    public static final Lazy<String> deviceId = Lazy.of(() -> DeviceInfo2.ANDROID_ID);

    /**
     * Wraps ActivityManager.isLowRamDevice by overriding create instead of passing a supplier to
     * Lazy.of.
     */
    @NonNull
    public static final Lazy<Boolean> lowRamFlag = new Lazy<Boolean>() {
        @Override
        public final Boolean create() {
            return App.activityManager().isLowRamDevice();
        }
    };

    /**
     * Its value comes from isLowPerfDevice, which picks between simFlag and lowPerfFlag according
     * to a stored preference.
     */
    @NonNull
    public static final Lazy<Boolean> perfFlag = Lazy.of(DeviceInfo::isLowPerfDevice);

    @NonNull
    public static final Lazy<Boolean> lowPerfFlag = Lazy.of(new LowMemoryCheck());

    @NonNull
    public static final Lazy<Boolean> simFlag = Lazy.of(new LowPerfServerConfigSupplier());

    /**
     * Reads the versionCode of this app's own PackageInfo; getOwnPackageInfo throws if the package
     * lookup returns null.
     */
    @NonNull
    public static final Lazy<Integer> versionCode = new Lazy<Integer>() {
        @Override
        public final Integer create() {
            return getOwnPackageInfo(App.appContext).versionCode;
        }
    };

    @NonNull
    public static final Lazy<String> versionName = new Lazy<String>() {
        @Override
        public final String create() {
            return getOwnPackageInfo(App.appContext).versionName;
        }
    };

    @NonNull
    public static final Lazy<Boolean> preloadedFlag = Lazy.of(new BinaryImageSupplier());

    static {
        Lazy.preload(preloadedFlag, null);
    }

    @NonNull
    public static final Lazy<Boolean> googleServicesAvailable = Lazy.of(DeviceInfo::isGoogleServicesAvailable);

    static {
        Lazy.preload(googleServicesAvailable, null);
    }

    @NonNull
    public static final Lazy<Boolean> x86Device = Lazy.of(DeviceInfo::isX86);

    static {
        Lazy.preload(x86Device, null);
    }

    public static boolean isPerfFlagEnabled() {
        return perfFlag.get();
    }

    /**
     * Check whether there exists a component that can handle the given intent.
     *
     * @param intent intent to be verified
     * @return whether there is at least one component that can handle the intent
     */
    public static boolean hasActivityHandler(@NonNull Intent intent) {
        PackageManager packageManager = App.appContext.getPackageManager();
        // A NullPointerException from the query is treated as having no handler, so the method
        // returns false instead of throwing.
        try {
            return PackageUtils.queryIntentActivities(packageManager, intent, 0).size() > 0;
        } catch (NullPointerException ex) {
            return false;
        }
    }

    public static boolean isSimFlagEnabled() {
        return simFlag.get();
    }

    /**
     * The preference lookup defaults to false when the key is absent, which selects lowPerfFlag.
     */
    public static boolean isLowPerfDevice() {
        // Once a low-perf server config has ever been received, the answer comes from isSimFlagEnabled instead of
        // lowPerfFlag.
        if (App.cookieManager(PrefFile.SYSTEM_UTILS).getBoolean("sysutil.ever_recv_low_perf_server_config", false)) {
            return isSimFlagEnabled();
        } else {
            return lowPerfFlag.get();
        }
    }

    public static boolean isLowRamDevice() {
        return lowRamFlag.get();
    }

    public static boolean isPackageEnabled(@NonNull String packageName) {
        ApplicationInfo info = getApplicationInfo(packageName);
        return info != null && info.enabled;
    }

    public static boolean isPackageInstalled(@NonNull String packageName) {
        return getPackageInfo(App.appContext, packageName) != null;
    }

    /**
     * Both checks must pass: PackageManager must know the package and its ApplicationInfo must be
     * enabled, so an installed but disabled app gives false.
     */
    public static boolean isWhatsAppAvailable() {
        return isPackageInstalled("com.whatsapp") && isPackageEnabled("com.whatsapp");
    }

    public static void setComponentEnabled(@NonNull Context context, @NonNull Class<?> componentClass, boolean enabled) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName cn = new ComponentName(context, componentClass);
        int newState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

        try {
            // getComponentEnabledSetting reports COMPONENT_ENABLED_STATE_DEFAULT for a component
            // never changed at runtime, which matches neither target state, so the first call
            // always writes and later calls with the same value skip the write. DONT_KILL_APP
            // keeps the app process running, and any RuntimeException is swallowed.
            if (newState != packageManager.getComponentEnabledSetting(cn)) {
                packageManager.setComponentEnabledSetting(cn, newState, PackageManager.DONT_KILL_APP);
            }
        } catch (RuntimeException ignored) {
        }

    }

    public static void pickImage(@NonNull Activity act, int rc) {
        try {
            // With no activity for ACTION_PICK the exception is swallowed, so no result ever
            // arrives for request code rc.
            act.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), rc);
        } catch (ActivityNotFoundException ignored) {
        }

    }

    public static boolean canDecodeImage(@NonNull String base64) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is parsed, so no pixel memory is allocated; width and height are
        // filled only when the bytes form a decodable image.
        options.inJustDecodeBounds = true;

        try {
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which is
            // caught, leaving the size fields non-positive and the result false.
            byte[] bytes = Base64.decode(base64, 0);
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception ignored) {
        }

        return options.outWidth > 0 && options.outHeight > 0;
    }

    public static void clearCacheDirs(@NonNull Context context) {
        // The internal cache is cleared unconditionally; the external one only when storage is
        // emulated or reported mounted, and only if getExternalCacheDir returns a directory rather
        // than null.
        File cacheDir = context.getCacheDir();
        FileUtils.deleteFilesRecursively(cacheDir);
        boolean external = false;

        try {
            // An IllegalArgumentException here is treated as not emulated, leaving the
            // mounted-state check to decide.
            external = Environment.isExternalStorageEmulated();
        } catch (IllegalArgumentException ignored) {
        }

        if (external || Environment.getExternalStorageState().equals("mounted")) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                FileUtils.deleteFilesRecursively(externalCacheDir);
            }

        }
    }

    public static void clearWebViewCache(@NonNull Context context) {
        // The parent of the files directory is the app's data directory; each of the two WebView
        // cache folders under app_webview is deleted only if it exists.
        String parentDir = context.getFilesDir().getParentFile().toString();
        File file = new File(PathUtils2.concat(parentDir, "/app_webview/Cache"));
        if (file.exists()) {
            FileUtils.deleteFilesRecursively(file);
        }

        file = new File(PathUtils2.concat(parentDir, "/app_webview/GPUCache"));
        if (file.exists()) {
            FileUtils.deleteFilesRecursively(file);
        }

    }

    @Nullable
    public static String getDeviceId() {
        return deviceId.get();
    }

    public static int getVersionCode() {
        return versionCode.get();
    }

    @Nullable
    public static ApplicationInfo getApplicationInfo(@NonNull String packageName) {
        try {
            return PackageUtils.getApplicationInfo(App.appContext.getPackageManager(), packageName);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Counts processors available to the JVM at call time, which can change as cores go online or
     * offline.
     */
    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    @Nullable
    public static String getRegion() {
        // Gives null when the location helper has no region info; otherwise the code as stored,
        // without the two-letter filter that the telephony lookups apply.
        RegionInfo regionInfo = LocationHelper2.instance.getLocationInfo();
        return regionInfo == null ? null : regionInfo.code;
    }

    /**
     * Tries the SIM country from getSimCountryCode first, then the network country unless the phone is CDMA. A
     * RuntimeException or any other case gives null.
     */
    @Nullable
    public static String getSimCountry() {
        try {
            TelephonyManager tm = App.telephonyManager();
            // Example: with no SIM country and a GSM network reporting "fr" the result is "fr";
            // the same on a CDMA phone gives null.
            String countryCode = getSimCountryCode(tm);
            if (countryCode != null) {
                return countryCode;
            }

            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                return filterCountryCode(tm.getNetworkCountryIso());
            }
        } catch (RuntimeException ignored) {
        }

        return null;
    }

    @Nullable
    public static String getCachedCountry() {
        return cachedCountry.get();
    }

    @Nullable
    public static String getNetworkCountry() {
        try {
            return filterCountryCode(App.telephonyManager().getNetworkCountryIso());
        } catch (RuntimeException ex) {
            return null;
        }
    }

    @NonNull
    public static String getNetworkOperator() {
        // Starts empty so that a missing telephony manager, a null operator string or any
        // Throwable yields "" rather than null; otherwise the value is the numeric MCC plus MNC of
        // the registered network.
        String operator = "";
        try {
            TelephonyManager tm = App.telephonyManager();
            if (tm != null) {
                String networkOperator = tm.getNetworkOperator();
                if (networkOperator != null) {
                    operator = networkOperator;
                }
            }
        } catch (Throwable ignored) {
        }

        return operator;
    }

    @NonNull
    public static PackageInfo getOwnPackageInfo(@NonNull Context context) {
        // Looks up this app's own package; requireNonNull turns a missing result into a
        // NullPointerException instead of returning null against the @NonNull contract.
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        Objects.requireNonNull(info);
        return info;
    }

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context, @NonNull String packageName) {
        try {
            // An unknown package name becomes null, which isPackageInstalled reads as not
            // installed.
            return PackageUtils.getPackageInfo(context.getPackageManager(), packageName);
        } catch (PackageManager.NameNotFoundException ex) {
            return null;
        }
    }

    /**
     * Prefers the cached SimState country, then the live SIM country. A valid new value is stored
     * under sysutil.sim_country; otherwise the stored value is returned, filtered through filterCountryCode.
     */
    @Nullable
    public static String getSimCountryCode(@NonNull TelephonyManager tm) {
        SimInfo simInfo = SimInfo.instance;
        SimInfo.SimState simState = simInfo.simState;
        String countryCode;
        // A non-null SimState whose countryIso passes filterCountryCode returns at once, so
        // neither the live SIM nor the stored preference is consulted.
        if (((simState != null ? 1 : 0)) != 0) {
            countryCode = filterCountryCode(simState != null ? simState.countryIso : null);
            if (countryCode != null) {
                return countryCode;
            }
        }

        countryCode = null;
        try {
            // A RuntimeException from the telephony manager leaves countryCode null, which makes
            // the block below fall back to the stored value.
            countryCode = filterCountryCode(tm.getSimCountryIso());
        } catch (RuntimeException ignored) {
        }

        PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.SYSTEM_UTILS);
        synchronized (DeviceInfo.lock) {
            String storedCountry = prefs.getString("sysutil.sim_country", null);
            String prefCountry;
            // Example: live "us" with stored "de" writes "us" and returns it; live null or "" with
            // stored "de" returns "de"; stored "abc" with no live value returns null after
            // filtering. A live value equal to the stored one skips the write.
            if (!TextUtils.equals(countryCode, storedCountry) && !TextUtils.isEmpty(countryCode)) {
                PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                editor.put("sysutil.sim_country", countryCode);
                editor.commitChanges(true);
                prefCountry = countryCode;
            } else {
                prefCountry = filterCountryCode(storedCountry);
            }

            return prefCountry;
        }
    }

    /**
     * Same rule as getSimCountryCode, applied to the mcc. An empty carrier mcc returns the stored value, whose
     * default is empty rather than null.
     */
    @NonNull
    public static String getMcc() {
        // Example: carrier "310" with stored "" stores and returns "310"; carrier "" with stored
        // "310" returns "310" without writing. Unlike getSimCountryCode, neither value is
        // filtered.
        String mcc = carrierInfo.get().getMcc();
        PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.SYSTEM_UTILS);
        synchronized (lock) {
            String mccPref = prefs.getString("sysutil.mcc", "");
            String prefMcc;
            if (!TextUtils.equals(mcc, mccPref) && !TextUtils.isEmpty(mcc)) {
                PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                editor.put("sysutil.mcc", mcc);
                editor.commitChanges(true);
                prefMcc = mcc;
            } else {
                prefMcc = mccPref;
            }

            return prefMcc;
        }
    }

    /**
     * Same rule as getMcc, applied to the mnc and sysutil.mnc.
     */
    @NonNull
    public static String getMnc() {
        String mnc = carrierInfo.get().getMnc();
        PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.SYSTEM_UTILS);
        synchronized (lock) {
            String mncPref = prefs.getString("sysutil.mnc", "");
            String prefMnc;
            if (!TextUtils.equals(mnc, mncPref) && !TextUtils.isEmpty(mnc)) {
                PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                editor.put("sysutil.mnc", mnc);
                editor.commitChanges(true);
                prefMnc = mnc;
            } else {
                prefMnc = mncPref;
            }

            return prefMnc;
        }
    }

    public static long getTotalMemory() {
        // totalMem is in bytes and covers the memory reachable by the kernel; getMemoryInfo fills
        // it in.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        App.activityManager().getMemoryInfo(mi);
        return mi.totalMem;
    }

    @Nullable
    public static String filterCountryCode(@Nullable String country) {
        // Only the length is checked: "US", "us" and "12" pass, while null, "" and "USA" become
        // null.
        return country != null && country.length() == 2 ? country : null;
    }

    public static boolean isLegacyVersionName(@NonNull String ver) {
        // Example: "20.1.3" gives major 20 and true, and "21.0" gives false. A non-numeric first
        // part such as "beta", or an empty string, throws NumberFormatException and gives false,
        // and "." splits to an empty array and gives false.
        String[] semantic = ver.split("\\.");
        if (semantic.length > 0) {
            try {
                int major = Integer.valueOf(semantic[0]);
                return major < 21;
            } catch (NumberFormatException ignore) {
            }
        }

        return false;
    }

    public static boolean isCharging(@NonNull Context context) {
        // A null receiver reads the last sticky ACTION_BATTERY_CHANGED broadcast without
        // registering anything; when none is available the result is false.
        Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (intent == null) {
            return false;
        } else {
            int status = intent.getIntExtra("status", -1);
            // Status 2 is BATTERY_STATUS_CHARGING and 5 is BATTERY_STATUS_FULL, so a full battery
            // still on power counts as charging.
            return status == 2 || status == 5;
        }
    }

    public static boolean isX86() {
        // Build.CPU_ABI is checked first. Only when it is neither x86 nor x86_64 is
        // ro.product.cpu.abi read through reflection, and a null result counts as not x86.
        boolean isX86 = "x86".equals(Build.CPU_ABI) || "x86_64".equals(Build.CPU_ABI);
        if (isX86) {
            return true;
        } else {
            String abi = (String) ReflectionUtils.callMethod(
                    true, "android.os.SystemProperties",
                    "get", new Class[]{String.class}, "ro.product.cpu.abi");
            return "x86".equals(abi) || "x86_64".equals(abi);
        }
    }

    public static boolean isEmulator() {
        // Any single marker makes this true. Because && binds tighter than ||, the final clause
        // needs both BRAND and DEVICE to start with "generic". Case-insensitive checks are used
        // only for the droid4x and nox markers.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86") || Build.MODEL.toLowerCase().contains("droid4x")
                || Build.MANUFACTURER.contains("Genymotion") || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("vbox86") || Build.PRODUCT.equals("sdk")
                || Build.PRODUCT.equals("google_sdk") || Build.PRODUCT.equals("sdk_x86")
                || Build.PRODUCT.equals("vbox86p") || Build.BOARD.toLowerCase().contains("nox")
                || Build.BOOTLOADER.toLowerCase().contains("nox") || Build.HARDWARE.toLowerCase().contains("nox")
                || Build.PRODUCT.toLowerCase().contains("nox") || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic");
    }

    public static boolean isFacebookInstalled() {
        return isPackageInstalled("com.facebook.katana") && isPackageEnabled("com.facebook.katana");
    }

    /**
     * Any Throwable from the check gives false.
     */
    public static boolean isGoogleServicesAvailable() {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.appContext) == ConnectionResult.SUCCESS;
        } catch (Throwable ignored) {
        }

        return false;
    }

    /**
     * Unlike isGoogleServicesAvailable, exceptions from this availability check propagate to the caller.
     */
    public static boolean isHuaweiServicesAvailable() {
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(App.appContext) == 0;
    }
}
