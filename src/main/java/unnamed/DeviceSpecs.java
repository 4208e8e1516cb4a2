package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;

/**
 * Facts about the device for the usage report, each read once: its hardware and its identifiers.
 */
public final class DeviceSpecs {
    /** Memory class (MB per app), CPU cores and the highest CPU clock (kHz). */
    public static final class Specs {
        public final int memoryClass;
        public final int coreCount;
        public final long maxFrequency;

        public Specs(int memoryClass, int coreCount, long maxFrequency) {
            this.memoryClass = memoryClass;
            this.coreCount = coreCount;
            this.maxFrequency = maxFrequency;
        }
    }

    /** The device's ids and operators; each is null when it cannot be read. */
    public static final class Identifiers {
        @Nullable
        public final String androidId;
        @Nullable
        public final String simOperator;
        @Nullable
        public final String networkOperator;
        @Nullable
        public final String manufacturer;
        @Nullable
        public final String product;

        public Identifiers(@Nullable String androidId, @Nullable String simOperator, @Nullable String networkOperator,
                @Nullable String manufacturer, @Nullable String product) {
            this.androidId = androidId;
            this.simOperator = simOperator;
            this.networkOperator = networkOperator;
            this.manufacturer = manufacturer;
            this.product = product;
        }
    }

    public static final Lazy<Specs> specs = new Lazy<Specs>() {
        @Override
        public Specs create() {
            ActivityManager am = (ActivityManager) App.appContext.getSystemService(Context.ACTIVITY_SERVICE);
            return new Specs(am != null ? am.getMemoryClass() : -1, CpuInfo.getCoreCount(), CpuInfo.getMaxFrequency());
        }
    };

    public static final Lazy<Identifiers> identifiers = new Lazy<Identifiers>() {
        @Override
        public Identifiers create() {
            Context context = App.appContext;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return new Identifiers(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                    tm != null ? tm.getSimOperator() : null, tm != null ? tm.getNetworkOperator() : null,
                    Build.MANUFACTURER, Build.PRODUCT);
        }
    };

    private DeviceSpecs() {
    }
}
