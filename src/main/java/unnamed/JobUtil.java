/*
 * Holds small job helpers. One checks a permission and retries once with the application context
 * when the package manager throws. The other prints a millisecond duration as a GMT clock time
 * plus a day count. A shared logger records the failures.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import j$.util.DesugarTimeZone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class JobUtil {

    public static final TagLogger LOG = new TagLogger("JobUtil", true);
    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance here.
     */
    public static final ThreadLocal<SimpleDateFormat> threadLocalDateFormat = new ThreadLocal<>();
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);

    /**
     * @param retries - количество ретраев. При 0 - проверяем текущий контекст,
     *                при 1 - контекст приложения.
     */
    public static boolean hasPermission(Context context, int retries, String permissionStr) {
        try {
            var result = context.getPackageManager()
                        .checkPermission(permissionStr, context.getPackageName());

            return result == PackageManager.PERMISSION_GRANTED;

        } catch (Exception e) {
            LOG.logError(e);
            // Only a first attempt retries: with retries 0 the call repeats once with the
            // application context and retries 1. A failure there, or any failure when called with
            // retries of 1 or more, returns false.
            return retries < 1 &&
                    hasPermission(context.getApplicationContext(), retries + 1, permissionStr);
        }
    }

    public static String formatTime(long value) {
        var threadLocal = threadLocalDateFormat;
        var simpleDateFormat = threadLocal.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
            threadLocal.set(simpleDateFormat);
        }
        // Formatting in GMT makes the clock part read as time elapsed since zero, not local wall
        // time. For example, 90,000,000 ms gives 01:00:00 and days 1, so the result is "01:00:00
        // (+1 day)".
        simpleDateFormat.setTimeZone(DesugarTimeZone.getTimeZone("GMT"));

        var str = simpleDateFormat.format(new Date(value));
        // Integer division drops the partial day: 176,400,000 ms gives days 2 and the suffix " (+2
        // days)". Negative values give days of zero or less and no suffix.
        var days = value / ONE_DAY_MILLIS;
        if (days == 1) {
            str = Strings.concat(str, " (+1 day)");
        } else if (days > 1) {
            str = str + " (+" + days + " days)";
        }
        return str;
    }

}
