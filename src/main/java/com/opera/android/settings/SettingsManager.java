package com.opera.android.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import com.opera.android.EventDispatcher2;

import unnamed.AppSettings;
import unnamed.AuthorizedDomainsConfig;
import unnamed.PrefChangeEvent;
import unnamed.PrefFile;
import unnamed.ThreadUtils;

/**
 * The user's settings, kept in one preferences file, and what the app knows about its own
 * installs: the version it runs now, the one that ran before, and the first one installed. Every
 * change of a setting reaches the observers and is posted on the event bus as a PrefChangeEvent.
 */
public class SettingsManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_VERSION_NAME = "version_name";
    private static final String KEY_FIRST_VERSION = "first_app_version";
    private static final String KEY_LOCALE = "recommendations_language_region";

    /** Told the key of each setting that changes. */
    public interface Observer {
        void onSettingChanged(@NonNull String key);
    }

    @NonNull
    public final SharedPreferences preferences;
    @NonNull
    public final Set<Observer> observers = new CopyOnWriteArraySet<>();
    /** The version code of the app that ran before this start; 0 on the first start. */
    public final int previousVersionCode;
    public final int lastVersionCode;
    /** The version code of this app. */
    public final int versionCode;
    /** The version name that ran before this start, or null on the first start. */
    @Nullable
    public final String lastVersion;
    /** The version name that was installed first on this device. */
    @Nullable
    public final String firstAppVersion;
    @Nullable
    public final String installedVersion;
    /** The app's package name, which names the product to the news backend. */
    @NonNull
    public final String packageName;

    public SettingsManager(@NonNull Context context, @NonNull SharedPreferences preferences) {
        this.preferences = preferences;
        packageName = context.getPackageName();
        int code = 0;
        String name = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = (int) info.getLongVersionCode();
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always found; the version stays 0 otherwise.
        }
        versionCode = code;
        previousVersionCode = preferences.getInt(KEY_VERSION_CODE, 0);
        lastVersionCode = previousVersionCode;
        lastVersion = preferences.getString(KEY_VERSION_NAME, null);
        String first = preferences.getString(KEY_FIRST_VERSION, null);
        firstAppVersion = first != null ? first : name;
        installedVersion = firstAppVersion;
        SharedPreferences.Editor editor = preferences.edit().putInt(KEY_VERSION_CODE, code).putString(KEY_VERSION_NAME, name);
        if (first == null && name != null) {
            editor.putString(KEY_FIRST_VERSION, name);
        }
        editor.apply();
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @NonNull
    public static SettingsManager getInstance() {
        return AppSettings.getInstance();
    }

    /**
     * The app's settings live in MMKV, whose preferences tell no change listeners: a write here tells them itself, as
     * SharedPreferences does: only when the value changed, and on the main thread.
     */
    private void changed(@NonNull String key, boolean same) {
        if (same || !(preferences instanceof PrefFile.MmkvPreferences)) {
            return;
        }
        ThreadUtils.runOnMainThread(() -> onSharedPreferenceChanged(preferences, key));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, @Nullable String key) {
        if (key == null) {
            return;
        }
        for (Observer observer : observers) {
            observer.onSettingChanged(key);
        }
        EventDispatcher2.post(new PrefChangeEvent(key));
    }

    /** True on the first start after a fresh install. */
    public final boolean isFirstRun() {
        return previousVersionCode == 0;
    }

    public final boolean isNewUser() {
        return isFirstRun();
    }

    public final boolean isFreshInstall() {
        return isFirstRun();
    }

    public final boolean isFirstStart() {
        return isFirstRun();
    }

    /** True once the settings come from an earlier start (false on the first start after install). */
    public final boolean isInitialized() {
        return !isFirstRun();
    }

    /** True on the first start of a newer version than the one that ran before. */
    public final boolean isUpgrade() {
        return previousVersionCode != 0 && previousVersionCode < versionCode;
    }

    @NonNull
    public final Set<String> getKeys() {
        return new HashSet<>(unnamed.PrefsCleaner.getAllKeys(preferences));
    }

    /** The stored dark_mode choice: 0 follows the system, 1 light, 2 dark. */
    public final int getThemeMode() {
        return getIntValue("dark_mode");
    }

    /** True when the stored dark_mode choice (follow system, light, dark) is dark. */
    public final boolean isDarkModeEnabled() {
        return getIntValue("dark_mode") == 2;
    }

    public final boolean contains(@NonNull String key) {
        return preferences.contains(key);
    }

    public final int getInt(@NonNull String key) {
        return preferences.getInt(key, 0);
    }

    public final int getInt(@NonNull String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public final int getIntValue(@NonNull String key) {
        return getInt(key);
    }

    public final long getLong(@NonNull String key) {
        return preferences.getLong(key, 0L);
    }

    public final long getLong(@NonNull String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /** Switches are stored as 1/0 by some writers (putInt), so an int counts too. */
    public final boolean getBoolean(@NonNull String key) {
        return isOn(key, false);
    }

    public final boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return isOn(key, defaultValue);
    }

    /** A value never stored reads as "", as the callers that test isEmpty() expect. */
    @NonNull
    public final String getString(@NonNull String key) {
        return preferences.getString(key, "");
    }

    @Nullable
    public final String getString(@NonNull String key, @Nullable String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Nullable
    public final String getStringValue(@NonNull String key) {
        return getString(key);
    }

    @NonNull
    public final Set<String> getStringSet(@NonNull String key) {
        Set<String> set = preferences.getStringSet(key, null);
        return set != null ? set : Collections.emptySet();
    }

    public final void setInt(@NonNull String key, int value) {
        boolean same = preferences.contains(key) && preferences.getInt(key, 0) == value;
        preferences.edit().putInt(key, value).apply();
        changed(key, same);
    }

    public final void putInt(@NonNull String key, int value) {
        setInt(key, value);
    }

    /** The same store with the value first, as the choice dialogs and switches call it. */
    public final void putInt(int value, @NonNull String key) {
        setInt(key, value);
    }

    public final void setLong(@NonNull String key, long value) {
        boolean same = preferences.contains(key) && preferences.getLong(key, 0) == value;
        preferences.edit().putLong(key, value).apply();
        changed(key, same);
    }

    public final void putLong(@NonNull String key, long value) {
        setLong(key, value);
    }

    public final void setBoolean(@NonNull String key, boolean value) {
        boolean same = preferences.contains(key) && isOn(key, false) == value;
        preferences.edit().putBoolean(key, value).apply();
        changed(key, same);
    }

    public final void putBoolean(@NonNull String key, boolean value) {
        setBoolean(key, value);
    }

    public final void setString(@NonNull String key, @Nullable String value) {
        boolean same = Objects.equals(preferences.getString(key, null), value);
        preferences.edit().putString(key, value).apply();
        changed(key, same);
    }

    public final void putStringSet(@NonNull String key, @Nullable Set<String> value) {
        boolean same = Objects.equals(preferences.getStringSet(key, null), value);
        preferences.edit().putStringSet(key, value).apply();
        changed(key, same);
    }

    @NonNull
    public final SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    /** The news edition the user chose, or null before a choice. */
    @Nullable
    public final AuthorizedDomainsConfig getLocale() {
        String value = preferences.getString(KEY_LOCALE, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return AuthorizedDomainsConfig.fromString(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The stored value the settings start from: the chosen news edition, null before a choice (getLocale()). */
    @Nullable
    public final AuthorizedDomainsConfig getStoredValue() {
        return getLocale();
    }

    /** Whether the device's (SIM) region stands in for a news edition the reader has not chosen. */
    public final boolean useDeviceRegion() {
        return getBoolean("use_device_region", true);
    }

    @Nullable
    public final AuthorizedDomainsConfig getRecommendationsLocale() {
        return getLocale();
    }

    public final boolean isPictureLessMode() {
        return getInt("picture_less_mode") != 0;
    }

    /** The stored "picture_less_mode" choice, by ordinal; ENABLED counts as picture-less mode. */
    public enum PictureLessMode { DISABLED, ENABLED }

    /** An off/on switch stored as its ordinal. */
    public enum ToggleState { DISABLED, ENABLED }

    /** The layout the app runs in (the "app_layout" choice). */
    public enum Mode { CLASSIC, TABLET }

    @NonNull
    public final Mode getMode() {
        return choice(Mode.values(), getInt("app_layout"), Mode.CLASSIC);
    }

    /** The string ids of the choices of a setting stored as a choice index; empty for a key without choices. */
    @NonNull
    public int[] getChoiceLabels(@NonNull String key) {
        if ("dark_mode".equals(key)) {
            return new int[] { com.opera.android.R.string.settings_dark_mode_system,
                    com.opera.android.R.string.settings_dark_mode_light, com.opera.android.R.string.settings_dark_mode_dark };
        }
        return new int[0];
    }

    /** The stored choice index of a choice setting. */
    public final int getChoiceIndex(@NonNull String key) {
        return getInt(key);
    }

    /** The labels of a choice setting's choices, in index order. */
    @NonNull
    public final String[] getChoiceStatuses(@NonNull Context context, @NonNull String key) {
        int[] labels = getChoiceLabels(key);
        String[] statuses = new String[labels.length];
        for (int i = 0; i < labels.length; i++) {
            statuses[i] = context.getString(labels[i]);
        }
        return statuses;
    }

    /** Whether the consent SDK's last answer was that consent must be collected from this user. */
    public final boolean isConsentRequired() {
        return com.opera.android.App.cookieManager(unnamed.PrefFile.CMP).getBoolean("last_sdk_ready_should_collect_consent", false);
    }

    /** Whether the SIM or network country lies in a region that needs consent, or neither is known. */
    public final boolean isConsentRequiredByRegion() {
        return com.opera.android.consent.ConsentUtils.needsConsent();
    }

    /** Whether the usage statistics may be sent (the "ga_usage_statistics" choice). */
    public enum GaUsageOption { DISABLED, ENABLED }

    public enum AppTheme { RED, BLUE, PURPLE, GREEN, HOKI, ECLIPSE }

    public enum CompressionMode { AUTOMATIC, OBML, TURBO, NO_COMPRESSION }

    public enum BookmarksBarMode { HIDDEN, LINKS, FOLDERS }

    /** The "obml_text_size" choice. */
    public enum TextSize { SMALL, MEDIUM, LARGE, EXTRA_LARGE }

    /** The "accept_cookies" choice. */
    public enum CookiePolicy { DISABLED, ENABLED }

    /** The "reader_mode" choice. */
    public enum ReaderMode { AUTOMATIC, MANUAL, DISABLED }

    /** The "user_agent" choice: which kind of device pages are asked for. */
    public enum UserAgent { MOBILE, TABLET, DESKTOP }

    /** Whether the current browsing is private; set while a private tab is in front. */
    public boolean incognito;
    /** The version code an upgrade in progress goes to, 0 when none is pending. */
    public int pendingUpgradeVersion;
    /** Where the running upgrade came from, null when not known. */
    @Nullable
    public String upgradeSource;

    /** A switch stored either as a boolean or as the ordinal of an off/on choice. */
    /**
     * Stores a choice for key, whose default is read under defaultKey (see isAdBlockingEnabled): a
     * choice equal to the default is dropped, so that the default keeps applying.
     */
    public final void setPref(@NonNull String key, @NonNull String defaultKey, boolean value) {
        if (isOn(defaultKey, false) == value) {
            boolean same = !preferences.contains(key);
            preferences.edit().remove(key).apply();
            changed(key, same);
        } else {
            setBoolean(key, value);
        }
    }

    private boolean isOn(@NonNull String key, boolean defaultValue) {
        // Read by key: the MMKV store the settings live in gives no getAll().
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        try {
            return preferences.getBoolean(key, defaultValue);
        } catch (ClassCastException storedAsInt) {
            return preferences.getInt(key, defaultValue ? 1 : 0) != 0;
        }
    }

    private static <E extends Enum<E>> E choice(E[] values, int index, E defaultValue) {
        return index >= 0 && index < values.length ? values[index] : defaultValue;
    }

    public final boolean isAdBlockingEnabled() {
        return isOn("obml_ad_blocking", isOn("default_ad_blocking", false));
    }

    public final boolean isNewsNotificationsEnabled() {
        return isOn("news_notifications", isOn("default_news_notifications", true));
    }

    /** The user's own switch for a notification channel; a channel is on until switched off. */
    public final boolean isNotificationEnabled(@NonNull com.opera.android.notifications.NotificationChannelManager.ChannelType type) {
        return isOn("notification_enabled_" + type.channelKey, true);
    }

    /** Where a social push option's switch is stored; other push options use the same prefix. */
    @NonNull
    public static String pushOptionKey(@NonNull unnamed.SettingOption option) {
        return "push_setting_option_" + option.key;
    }

    public final void setNotificationEnabled(@NonNull com.opera.android.notifications.NotificationChannelManager.ChannelType type, boolean enabled) {
        setBoolean("notification_enabled_" + type.channelKey, enabled);
    }

    @NonNull
    public final AppTheme getAppTheme() {
        return choice(AppTheme.values(), getInt("app_theme", AppTheme.RED.ordinal()), AppTheme.RED);
    }

    /** Stores the app theme; null forgets the choice, so the default theme applies again. */
    public final void setTheme(@Nullable AppTheme theme) {
        if (theme == null) {
            preferences.edit().remove("app_theme").apply();
        } else {
            setInt("app_theme", theme.ordinal());
        }
    }

    @NonNull
    public final CompressionMode getCompressionMode() {
        return choice(CompressionMode.values(), getInt("compression"), CompressionMode.AUTOMATIC);
    }

    @NonNull
    public final BookmarksBarMode getBookmarksBarMode() {
        return choice(BookmarksBarMode.values(), getInt("bookmarks_bar"), BookmarksBarMode.HIDDEN);
    }

    @NonNull
    public final UserAgent getUserAgent() {
        return choice(UserAgent.values(), getInt("user_agent"), UserAgent.MOBILE);
    }

    /** Night mode follows the user's own schedule ("custom"). */
    public final boolean isNightModeScheduled() {
        return "custom".equals(getString("night_mode"));
    }

    public final boolean isVideoAutoplayEnabled() {
        return isOn("video_autoplay", true);
    }

    /**
     * The product the news backend serves an edition to: this app, named by its package. Every
     * edition (or none yet) is served under the same product.
     */
    @NonNull
    public static String getProductName(@Nullable AuthorizedDomainsConfig edition) {
        return getInstance().packageName;
    }

    /** Whether ads are held back on a low-end device (the "ads_restricted" setting, on by default). */
    public final boolean isAdsRestricted() {
        return isOn("ads_restricted", true);
    }

    /** The id of the article the last deep link opened, or null when none did. */
    @Nullable
    public final String getDeepLinkArticleId() {
        return getString("deep_link_article_id", null);
    }
}
