/*
 * Captures the default locale into static fields when initLocale is called; the fields stay null
 * until then. region comes from the first non-empty source among two system properties, the
 * country of the first system locale list entry (API 24 and up) and the default locale's country.
 * If all are empty, it ends as an empty string.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public final class LocaleHelper {
    public static String language;

    public static Locale locale;

    public static String localeTag;

    public static String region;

    public static String country;

    public static void initLocale() {
        String hostRegion;
        locale = Locale.getDefault();
        language = locale.getLanguage();
        country = locale.getCountry();
        // MIUI keeps its region in system properties; otherwise the first system locale's country is used
        hostRegion = SystemPropertyReader.get("ro.miui.region", "");
        if (TextUtils.isEmpty(hostRegion)) {
            hostRegion = SystemPropertyReader.get("persist.sys.miui.region", "");
            if (TextUtils.isEmpty(hostRegion)) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // LocaleList is reached by reflection; any failure is printed, and the
                        // fallbacks below still run.
                        Object localeList = Class.forName("android.os.LocaleList").getMethod("getDefault")
                                .invoke(null);
                        Object localeListSize = localeList.getClass().getMethod("size")
                                .invoke(localeList);
                        if (localeListSize instanceof Integer && ((Integer)localeListSize).intValue() > 0) {
                            // These locals shadow the static locale and country fields, which keep
                            // the default locale's values.
                            Object locale = localeList.getClass().getMethod("get", new Class[] { int.class }).invoke(localeList, new Object[] { Integer.valueOf(0) });
                            Object country = locale.getClass().getMethod("getCountry").invoke(locale);
                            if (country instanceof String)
                                hostRegion = (String)country;
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (TextUtils.isEmpty(hostRegion))
                    hostRegion = Locale.getDefault().getCountry();
                if (TextUtils.isEmpty(hostRegion))
                    hostRegion = "";
            }
        }
        region = hostRegion;
        if (language.equals(Locale.CHINESE.toString())) {}
        // localeTag is the language alone when there is no country, otherwise language, "-r" and
        // country, so "en" with "US" gives "en-rUS". An empty language gives null.
        if (language != null && language.length() > 0) {
            if (country == null || country.length() <= 0) {
                localeTag = language;
            } else {
                localeTag = language + "-r" + country;
            }
        } else {
            localeTag = null;
        }
        boolean bool = "zh-rCN".equalsIgnoreCase(localeTag);
    }
}
