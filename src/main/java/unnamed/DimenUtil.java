package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import androidx.core.util.Pools;

import com.opera.android.App;

/**
 * Screen size and density of the device, and conversions from dp to pixels. The metrics are read
 * from the application's resources and read again by refresh() after a configuration change.
 */
public final class DimenUtil {
    /** Screens at least this wide in dp count as tablets, those narrower than the small limit as small. */
    private static final int TABLET_MIN_DP = 600;
    private static final int SMALL_MAX_DP = 360;

    public static final DisplayMetrics metrics = new DisplayMetrics();
    public static final Pools.SimplePool<Point> pointPool = new Pools.SimplePool<>(4);
    public static int densityDpi;
    public static Display display;
    private static boolean initialized;

    private DimenUtil() {
    }

    private static Resources resources() {
        Context context = App.appContext;
        return context != null ? context.getResources() : Resources.getSystem();
    }

    public static synchronized void ensureInitialized() {
        if (!initialized) {
            refreshMetrics();
        }
    }

    /** Reads the metrics again, as after a rotation or a change of display size. */
    public static synchronized void refreshMetrics() {
        metrics.setTo(resources().getDisplayMetrics());
        densityDpi = metrics.densityDpi;
        initialized = true;
    }

    public static void refresh() {
        refreshMetrics();
    }

    public static synchronized void ensureDisplay() {
        if (display == null) {
            DisplayManager manager = (DisplayManager) App.appContext.getSystemService(Context.DISPLAY_SERVICE);
            display = manager.getDisplay(Display.DEFAULT_DISPLAY);
        }
    }

    /** A point from the pool; give it back with pointPool.release once read. */
    public static Point obtainPoint() {
        Point point = pointPool.acquire();
        return point != null ? point : new Point();
    }

    public static float dpToPx(float dp) {
        ensureInitialized();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }

    public static float toPx(float dp) {
        return dpToPx(dp);
    }

    public static float dpToPixels(float dp) {
        return dpToPx(dp);
    }

    public static int round(float px) {
        return Math.round(px);
    }

    public static float getDensity() {
        ensureInitialized();
        return metrics.density;
    }

    public static int getScreenWidth() {
        ensureInitialized();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        ensureInitialized();
        return metrics.heightPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int width() {
        return getScreenWidth();
    }

    public static int height() {
        return getScreenHeight();
    }

    public static int getWidth() {
        return getScreenWidth();
    }

    public static int getHeight() {
        return getScreenHeight();
    }

    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    public static int getDisplayHeight() {
        return getScreenHeight();
    }

    /** The width left to the app's content in the current orientation. */
    public static int getAvailableWidth() {
        return Math.round(resources().getConfiguration().screenWidthDp * getDensity());
    }

    public static boolean isPortrait() {
        return resources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet() {
        return resources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_DP;
    }

    /** Tablet layouts give the action bar's title button a rounded corner. */
    public static boolean useRoundedButtons() {
        return isTablet();
    }

    public static boolean isLargeScreen() {
        return isTablet();
    }

    /** Whether reports may be sent: the user allows the usage statistics (the "ga_usage_statistics" choice). */
    public static boolean canReport() {
        com.opera.android.settings.SettingsManager settings = com.opera.android.settings.SettingsManager.getInstance();
        return com.opera.android.settings.SettingsManager.GaUsageOption.values()[settings.getInt("ga_usage_statistics")]
                == com.opera.android.settings.SettingsManager.GaUsageOption.ENABLED;
    }

    public static boolean isSmallScreen() {
        return resources().getConfiguration().smallestScreenWidthDp < SMALL_MAX_DP;
    }
}
