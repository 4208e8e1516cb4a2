/*
 * Runs as a Callable with one of two jobs, chosen by the kind given to the constructor: parsing
 * Lottie composition JSON from a byte stream, or building a string of advertising, carrier,
 * location, locale, app, device and connection parameters for a tab's current URL. The tab path
 * returns null when the URL is null, empty or fails both match checks. Otherwise it fills a
 * ParamsBuilder in a fixed order and returns the string form of its data.
 */
package unnamed;

import android.location.Location;
import android.os.Build;

import com.airbnb.lottie.LottieCompositionFactory;
import com.opera.android.App;
import com.opera.android.browser.obml.Reksio;
import com.opera.android.utilities.StringUtils;

import java.io.ByteArrayInputStream;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Type 0 decodes a ByteArrayInputStream source (a Lottie composition's JSON); any other type needs a
 * TabHolder source, or the cast throws.
 */
public final class UrlParamsTask implements Callable {
    /**
     * Selects the branch in call(); only 0 is special-cased, and every other value takes the tab
     * path.
     */
    public final int type;
    /**
     * Interpreted according to type; its runtime class is checked only by the casts in call().
     */
    public final Object source;

    /**
     * The argument order is source first, then the kind stored in type.
     */
    public UrlParamsTask(Object source, int kind) {
        this.type = kind;
        this.source = source;
    }

    @Override
    public final Object call() throws Exception {
        // Stays null when the URL is skipped, holds the network subtype name while the connection
        // type is built, and then receives the final parameter string.
        String value = null;
        switch (type) {
            case 0:
                // The second argument is Lottie's cache key, and null leaves the parsed
                // composition uncached by key.
                return LottieCompositionFactory.fromJsonInputStreamSync((ByteArrayInputStream) source, null);
            default:
                {
                    TabHolder holder = (TabHolder) source;
                    String url = holder.tab.getUrl();
                    // The singleton check runs on the calling thread first, and the main-thread
                    // UrlMatchTask is consulted only when it fails, because || short-circuits.
                    UrlMatcher matcher = UrlMatcher.INSTANCE;
                    // Device and connection parameters are only collected for matching urls
                    if (url != null && url.length() != 0
                            && (matcher.matches(url) || ThreadUtils.callOnMainThread(new UrlMatchTask(url)))) {
                        ParamsBuilder params = new ParamsBuilder();
                        boolean limitAdTracking = AdIdProvider.isLimitAdTrackingEnabled();
                        // Stays empty when limit-ad-tracking is on or no advertising ID exists, so
                        // the gaid key is always put.
                        String gaid = "";
                        if (!limitAdTracking) {
                            String advertisingId = AdIdProvider.getAdvertisingId();
                            if (advertisingId != null) {
                                gaid = advertisingId;
                            }
                        }
                        params.put("gaid", gaid);
                        params.put("mcc", DeviceInfo.getMcc());
                        params.put("mnc", DeviceInfo.getMnc());
                        // With no last known location, neither longitude nor latitude is put.
                        Location location = LocationHelper2.instance.getLastKnownLocation();
                        if (location != null) {
                            params.put("longitude", String.valueOf(location.getLongitude()));
                            params.put("latitude", String.valueOf(location.getLatitude()));
                        }
                        // A non-empty stored country wins; otherwise the default locale's country
                        // is lowercased with Locale.US so locale-specific case rules cannot change
                        // it, e.g. DE becomes de.
                        params.put("country",
                                StringUtils.defaultIfEmpty(AdRequestExecutor.kind.get("country"),
                                Locale.getDefault().getCountry().toLowerCase(Locale.US)));
                        params.put("hashedOperaId", Reksio.instance.getHashedOperaId());
                        params.put("packageName", App.appContext.getPackageName());
                        params.put("versionName", DeviceInfo.versionName.get());
                        params.put("deviceVendor", Build.MANUFACTURER);
                        params.put("deviceModel", Build.MODEL);
                        params.put("deviceType", "PHONE");
                        NetworkMonitor.NetworkStatus connection = App.networkMonitor().getNetworkStatus();
                        boolean mobile = connection.isMobile();
                        // Stays UNKNOWN when the connection is neither mobile nor Wi-Fi.
                        String connectionType = "UNKNOWN";
                        if (mobile) {
                            StringBuilder builder = new StringBuilder("MOBILE/");
                            // A missing networkInfo counts as subtype 0, which matches no case and
                            // leaves value null, so the result is MOBILE/UNKNOWN.
                            switch (connection.networkInfo != null ? connection.networkInfo.getSubtype() : 0) {
                                case 1:
                                    value = "GPRS";
                                    break;
                                case 2:
                                    value = "EDGE";
                                    break;
                                case 3:
                                    value = "UMTS";
                                    break;
                                case 4:
                                    value = "CDMA";
                                    break;
                                case 5:
                                    value = "EVDO_0";
                                    break;
                                case 6:
                                    value = "EVDO_A";
                                    break;
                                case 7:
                                    value = "1xRTT";
                                    break;
                                case 8:
                                    value = "HSDPA";
                                    break;
                                case 9:
                                    value = "HSUPA";
                                    break;
                                case 10:
                                    value = "HSPA";
                                    break;
                                case 11:
                                    value = "IDEN";
                                    break;
                                case 12:
                                    value = "EVDO_B";
                                    break;
                                case 13:
                                    value = "LTE";
                                    break;
                                case 14:
                                    value = "EHRPD";
                                    break;
                                case 15:
                                    value = "HSPAP";
                                    break;
                                case 16:
                                    value = "GSM";
                                    break;
                                case 17:
                                    value = "TD_SCDMA";
                                    break;
                                case 18:
                                    value = "IWLAN";
                                    break;
                                default:
                                    // Subtypes without a case use the platform's subtype name, and
                                    // a null or empty name still becomes UNKNOWN.
                                    if (connection.networkInfo != null) {
                                        value = connection.networkInfo.getSubtypeName();
                                    }
                                    break;
                            }
                            // Example: subtype 13 gives MOBILE/LTE.
                            connectionType = builder.append(StringUtils.defaultIfEmpty(value, "UNKNOWN")).toString();
                        } else if (connection.isWifi()) {
                            connectionType = "WIFI";
                        }
                        params.put("connectionType", connectionType);
                        // Reads the limit-ad-tracking flag again and stores its negation as the
                        // string true or false.
                        params.put("userConsent", String.valueOf(!AdIdProvider.isLimitAdTrackingEnabled()));
                        value = params.data.toString();
                    }
                    return value;
                }
        }
    }
}
