/*
 * Gathers device, locale, app, account, consent, attribution and settings values into one JSON
 * object and returns it wrapped under the key session_params. buildSessionParams reads these
 * values from app-wide singletons, stores and preferences in a single pass. Optional values are
 * added only when present, many of them through putIfNotEmpty. A JSONException stops the pass and
 * is reported, but the object is still returned with whatever was added before the failure. The
 * final block can hold the calling thread while a coroutine runs.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;
import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.browser.obml.Reksio;
import com.opera.android.consent.ConsentManager;
import com.opera.android.settings.SettingsManager;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionParamsBuilder {
    /**
     * Skips both null and empty strings, so the key is left out rather than written with a null or
     * empty value.
     */
    public static void putIfNotEmpty(@NonNull JSONObject object, @NonNull String key, @Nullable String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            object.put(key, value);
        }
    }

    public static @NonNull JSONObject buildSessionParams(@NonNull CachedRequest cachedRequest, @Nullable UserInfo userInfo, long timestampMillis) {
        JSONObject result = new JSONObject();
        JSONObject sessionParams = new JSONObject();
        try {
            Context context = App.appContext;

            SettingsManager settingsManager = AppSettings.getSettingsManager();
            // The nested object is attached before it is filled and later puts change it in place,
            // so a JSONException partway through still returns the fields written so far.
            result.put("session_params", sessionParams);
            sessionParams.put("product", SettingsManager.getProductName(cachedRequest.endpoint.languageRegion));
            // Location is left out when getRoundedLocation returns null; otherwise longitude and
            // latitude go into a nested object.
            Location location = LocationHelper2.instance.getRoundedLocation();
            if (location != null) {
                JSONObject locationJson = new JSONObject();
                locationJson.put("longitude", location.getLongitude());
                locationJson.put("latitude", location.getLatitude());
                sessionParams.put("location", locationJson);
            }
            String simCountry = DeviceInfo.getSimCountry();
            if (TextUtils.isEmpty(simCountry)) {
                simCountry = DeviceInfo.getRegion();
            }
            // The SIM country is used first, with the region as fallback; if both are null the
            // value is an empty string. The result is upper-cased with Locale.US so locale rules
            // such as the Turkish dotless i cannot alter it.
            sessionParams.put("country", (simCountry == null ? "" : simCountry).toUpperCase(Locale.US));
            sessionParams.put("system_language", LocaleUtils.toLanguageString(SystemLocale.current));
            sessionParams.put("screen_height", DimenUtil.getScreenHeight());
            sessionParams.put("screen_width", DimenUtil.getScreenWidth());
            sessionParams.put("font_scale", context.getResources().getConfiguration().fontScale);
            sessionParams.put("news_device_id", cachedRequest.userId);
            sessionParams.put("manufacturer", Build.MANUFACTURER);
            sessionParams.put("phone_model", Build.MODEL);
            sessionParams.put("os", "Android/" + Build.VERSION.RELEASE);
            String versionName = DeviceInfo.versionName.get();
            sessionParams.put("app_version", versionName);
            sessionParams.put("app_language", Locale.getDefault().toString());
            // This is the offset in milliseconds at the current moment, with daylight saving
            // included; UTC+5:30 gives 19800000.
            sessionParams.put("timezone", TimeZone.getDefault().getOffset(System.currentTimeMillis()));
            sessionParams.put("opera_id", Reksio.instance.getOperaId());
            sessionParams.put("brand", PreinstallInfo.getBranding());
            sessionParams.put("cpu_cnt", Runtime.getRuntime().availableProcessors());
            // The memory class is scaled to bytes and back, so 256 yields 256. The long cast stops
            // the product from overflowing int, which a class of 2048 would otherwise do.
            sessionParams.put("memory", (((long) App.activityManager().getMemoryClass()) * 1048576) / 1024 / 1024);
            // Two divisions by 1024: 4294967296 gives 4096.
            sessionParams.put("total_mem", DeviceInfo.getTotalMemory() / 1024 / 1024);
            sessionParams.put("sdk_int", Build.VERSION.SDK_INT);
            sessionParams.put("low_perf", DeviceInfo.isSimFlagEnabled());
            sessionParams.put("package_name", context.getPackageName());
            NewsFeedStore newsFeedStore = new NewsFeedStore(context);
            java.util.List<CityInfo> cities = newsFeedStore.getSubscribedCities(cachedRequest.endpoint.languageRegion);
            // Details come from the first subscribed city only, while following_city lists every
            // city id joined with commas, so ids 12 and 34 give "12,34".
            if (!CollectionUtils2.isNullOrEmpty(cities)) {
                CityInfo cityInfo = cities.get(0);
                sessionParams.put("city_id", cityInfo.id);
                sessionParams.put("city_name", cityInfo.displayName);
                sessionParams.put("state_name", cityInfo.stateName);
                sessionParams.put("zip_code", cityInfo.zipCode);
                java.util.List<String> cityList = new ArrayList(cities.size());
                Iterator iterator = cities.iterator();
                while (iterator.hasNext()) {
                    cityList.add(((CityInfo) iterator.next()).id);
                }
                sessionParams.put("following_city", TextUtils.join(",", cityList));
                int cityType = cityInfo.locationSource;
                // A locationSource of 0 leaves city_type out; any other value is mapped through
                // toRatingIndex.
                if (cityType != 0) {
                    sessionParams.put("city_type", FootballNavigationHelper.toRatingIndex(cityType));
                }
            }
            String miui = DeviceInfo.getCachedCountry();
            if (!TextUtils.isEmpty(miui)) {
                sessionParams.put("miui", miui);
            }
            String emui = DeviceInfo.cachedLocale.get();
            if (!TextUtils.isEmpty(emui)) {
                sessionParams.put("emui", emui);
            }
            sessionParams.put("support_hms_core", DeviceInfo.isHuaweiServicesAvailable());
            // user_id appears only when userInfo is non-null.
            if (userInfo != null) {
                sessionParams.put("user_id", userInfo.userId);
            }
            putIfNotEmpty(sessionParams, "dp_meta", settingsManager.getStringValue("fbdp_meta"));
            String referrer = ReferrerParser.getReferrer(ReferrerParser.Source.INSTALL_INTENT);
            putIfNotEmpty(sessionParams, "install_referrer", referrer);
            DiscoverAccount discoverInfo = DiscoverAccountStore.getAccount();
            if (discoverInfo != null) {
                sessionParams.put("discover_id", discoverInfo.id);
            }
            JSONObject settingsJson = new JSONObject();
            settingsJson.put("push_notifications", NotificationHelper.areNotificationsEnabled() && AppSettings.getSettingsManager().isNewsNotificationsEnabled());
            boolean newsBarEnabled;
            // news_bar is true only when the channel is enabled and the stored flag is set. The
            // explicit notification_bar_enabled key takes precedence; without it
            // default_notification_bar_enabled is read, and the value is false when neither key
            // exists.
            if (NotificationHelper.isChannelNotificationEnabled(com.opera.android.notifications.NotificationChannelManager.newsBarChannel)) {
                Lazy<Executor> executor = ExecutorHolder.executor;
                PrefFile.MmkvPreferences newsfeedPrefs = App.prefsFor(PrefFile.NEWSFEED);
                newsBarEnabled = newsfeedPrefs.getBoolean(!newsfeedPrefs.contains("notification_bar_enabled") ? "default_notification_bar_enabled"
                        : "notification_bar_enabled", false);
            } else {
                newsBarEnabled = false;
            }
            settingsJson.put("news_bar", newsBarEnabled);
            // The stored int is used directly as an index into the PictureLessMode values, and the
            // constant's name is sent in lower case.
            settingsJson.put("picture_less_mode", SettingsManager.PictureLessMode.values()[settingsManager.getIntValue("picture_less_mode")].name().toLowerCase());
            String mode;
            // The stored dark_mode int indexes the array from firstOrdinals(3). An element of 1, 2
            // or 3 picks the mode name, which is sent lower-cased, such as follow_system. Any
            // other element reaches throw null, a NullPointerException that the JSONException
            // handler below does not catch.
            switch (TaskJsonCodec.firstOrdinals(3)[settingsManager.getIntValue("dark_mode")]) {
                case 1:
                    mode = "FOLLOW_SYSTEM";
                    break;
                case 2:
                    mode = "LIGHT_THEME";
                    break;
                case 3:
                    mode = "DARK_THEME";
                    break;
                default:
                    throw null;
            }
            settingsJson.put("dark_mode", mode.toLowerCase());
            settingsJson.put("system_dark_mode", DarkModeUtils.isNightMode(context.getResources().getConfiguration()));
            settingsJson.put("football_tab", NewsFeedStore.isFootballEnabled());
            settingsJson.put("zoom_scale", MultiTypeBridge.speedFactor(com.opera.android.browser.BrowserTextSettings.getTextSizeLevel()));
            sessionParams.put("settings", settingsJson);
            putIfNotEmpty(sessionParams, "gaid", AdIdProvider.getAdvertisingId());
            sessionParams.put("personalized_ads", AdsConsent.isPersonalizedAllowed());
            sessionParams.put("personalized_content", ConsentManager.isPersonalizedContentAllowed());
            // The value is inverted: true means limited ad tracking is off.
            sessionParams.put("advertising_id_personalization", !AdIdProvider.isLimitAdTrackingEnabled());
            AppsFlyerAttribution conversionInfo = AppsFlyerHelper.instance;
            String appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(App.appContext);
            putIfNotEmpty(sessionParams, "afid", appsFlyerId);
            JSONObject conversion = new JSONObject();
            // The attribution AppsFlyer reported, as kept in its preferences.
            putIfNotEmpty(conversion, "media_source", conversionInfo.getValue("media_source"));
            putIfNotEmpty(conversion, "campaign", conversionInfo.getValue("campaign"));
            // af_conv is added only when media_source or campaign had a non-empty value.
            if (conversion.length() > 0) {
                sessionParams.put("af_conv", conversion);
            }
            putIfNotEmpty(sessionParams, "faid", AnalyticsIds.appInstanceId);
            putIfNotEmpty(sessionParams, "mcc", DeviceInfo.getMcc());
            putIfNotEmpty(sessionParams, "mnc", DeviceInfo.getMnc());
            // free_browsing is true whenever the endpoint carries a non-empty token.
            sessionParams.put("free_browsing", !TextUtils.isEmpty(cachedRequest.endpoint.fbtToken));
            // Whole seconds, truncated: 12345999 milliseconds becomes 12345.
            sessionParams.put("ts", timestampMillis / 1000);
            putIfNotEmpty(sessionParams, "gender", App.prefsFor(PrefFile.GENERAL).getString("select_gender_key", null));
            putIfNotEmpty(sessionParams, "age", App.prefsFor(PrefFile.GENERAL).getString("select_age_key", null));
            sessionParams.put("tcd", ConsentManager.getBuildTcfJson());
            ShakeWinFloatingButtonState floatingButtonState = App.entryPoint().shakeWinFloatingButtonState();
            // Both shake_win keys are written only when the feature state reports itself enabled.
            if (floatingButtonState.isEnabled()) {
                // isFloatingButtonAvailable() short-circuits first. Only when it is true does runBlocking hold the
                // calling thread until the visibility check completes.
                boolean isShowing = floatingButtonState.isFloatingButtonAvailable() && ((Boolean) CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new FloatingButtonVisibilityCheck(floatingButtonState, null))).booleanValue();
                sessionParams.put("shake_win_f_b", isShowing);
                sessionParams.put("shake_win_n", NotificationHelper.isChannelNotificationEnabled(com.opera.android.notifications.NotificationChannelManager.shakeAndWinChannel));
            }
        } catch (JSONException e) {
            // The error is reported with an [LSI] prefix, and the partly filled result is still
            // returned below.
            ErrorReporter.report(new LoggedException("[LSI]: " + e.getMessage()));
        }
        return result;
    }
}
