package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.settings.ChoiceSettingsManager;

/**
 * The app's one settings store, opened on first use from the user settings preferences file.
 */
public final class AppSettings extends ChoiceSettingsManager {
    private static volatile AppSettings instance;

    /** The oldest version whose data this install may keep; older data is cleared at start. */
    public final int minVersionCode;

    private AppSettings(@NonNull Context context) {
        super(context, App.cookieManager(PrefFile.SETTINGS));
        minVersionCode = preferences.getInt("min_version_code", 0);
    }

    @NonNull
    public static AppSettings getInstance() {
        AppSettings settings = instance;
        if (settings == null) {
            synchronized (AppSettings.class) {
                settings = instance;
                if (settings == null) {
                    settings = new AppSettings(App.appContext);
                    instance = settings;
                }
            }
        }
        return settings;
    }

    /** Whether pages are asked for as on a desktop (the "user_agent" choice). */
    public final boolean isDesktopMode() {
        return getUserAgent() == UserAgent.DESKTOP;
    }

    /** Whether a user is signed in to the social account (FeedHost). */
    public final boolean isLoggedIn() {
        return App.appState().getNewsFeedBackend().feedHost.isLoggedIn();
    }

    /** Whether the user lets the app show pushes: the news notifications switch. */
    public final boolean isPushEnabled() {
        return isNewsNotificationsEnabled();
    }

    /** Tester setting: the news config preload waits a day before it times out, instead of seconds. */
    public final boolean useLongPreloadDelay() {
        return getBoolean("use_long_preload_delay", false);
    }

    /** The device key of the stored news edition (FeedConfigLoader); null before an edition is stored. */
    public final DeviceKey getDeviceKey() {
        AuthorizedDomainsConfig edition = getLocale();
        return edition == null ? null : new DeviceKey(edition);
    }

    /** Whether the onboarding may show the editions as a grid (RecommendationLanguageChoiceFragment); off unless set. */
    public final boolean isLanguageGridEnabled() {
        return getBoolean("language_grid_enabled", false);
    }

    /** Whether the install's fbdp_meta names both a country and a language, which then override the pushed edition. */
    public final boolean isLocaleOverridden() {
        String meta = getString("fbdp_meta");
        return !android.text.TextUtils.isEmpty(meta)
                && !android.text.TextUtils.isEmpty(NewsUrlUtils.getStringQueryParam(meta, "country"))
                && !android.text.TextUtils.isEmpty(NewsUrlUtils.getStringQueryParam(meta, "lang"));
    }

    /** Which engine slots Platform connects on resume: the OBML ones only, or all. */
    public enum ObmlRoutingMode { OBML_ONLY, ALL }

    @NonNull
    public final ObmlRoutingMode getObmlRoutingMode() {
        ObmlRoutingMode[] modes = ObmlRoutingMode.values();
        int index = getInt("obml_routing");
        return index >= 0 && index < modes.length ? modes[index] : ObmlRoutingMode.OBML_ONLY;
    }

    private static ModeController modeController;

    @NonNull
    public static synchronized ModeController getModeController() {
        if (modeController == null) {
            modeController = new ModeController(getInstance());
        }
        return modeController;
    }

    @NonNull
    public static AppSettings get() {
        return getInstance();
    }

    @NonNull
    public static AppSettings instance() {
        return getInstance();
    }

    @NonNull
    public static AppSettings settings() {
        return getInstance();
    }

    @NonNull
    public static AppSettings getSettings() {
        return getInstance();
    }

    @NonNull
    public static AppSettings getSettingsManager() {
        return getInstance();
    }

    @NonNull
    public static AppSettings getManager() {
        return getInstance();
    }
}
