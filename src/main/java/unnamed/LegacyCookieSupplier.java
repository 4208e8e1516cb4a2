/*
 * Supplies the cookie map for a CookieStore, reading the store's JSON file when it parses and
 * otherwise running a one-time migration from older SharedPreferences files. Each migrated source
 * file is cleared after it is read, and a successful migration posts the store's saveTask to the
 * main thread before returning the merged map. When neither source yields a map, a fresh empty
 * HashMap is returned.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.opera.android.App;
import com.opera.android.settings.SettingsManager;

import java.io.File;
import java.net.HttpCookie;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class LegacyCookieSupplier implements ValueProvider
{
    public final CookieStore cookieStore;
    public final Context context;
    
    public LegacyCookieSupplier(final CookieStore cookieStore, final Context context) {
        this.cookieStore = cookieStore;
        this.context = context;
    }
    
    @Override
    public final Object get() {
        final CookieStore cookieStore = this.cookieStore;
        final Context context = this.context;
        HashMap<URL, Set<HttpCookie>> result;
        final JSONObject jsonObject = FileUtils.readJsonObject(cookieStore.fileName);
        if (jsonObject != null) {
            result = CookieStore.fromJson(jsonObject);
        }
        else {
            final PrefFile.MmkvPreferences cookieManager = App.cookieManager(PrefFile.NEWSFEED);
            // The flag is committed before any migration work, so a failure midway is not retried
            // and later calls go straight to the empty map.
            if (!cookieManager.getBoolean("legacy_prefs_cookies_migrated", false)) {
                final PrefFile.MmkvPreferences.MmkvEditor edit = cookieManager.new MmkvEditor();
                edit.putBoolean("legacy_prefs_cookies_migrated", true);
                edit.commitChanges(true);
                final SettingsManager r = AppSettings.getSettingsManager();
                final boolean eulaAccepted = r.getBoolean("eula_accepted");
                result = null;
                // Migration applies only to installs that accepted the EULA, are not fresh, and
                // have no recorded last version or one no newer than 6.1.0.
                if (eulaAccepted && !r.isFreshInstall()) {
                    final String lastVersion = r.lastVersion;
                    if (TextUtils.isEmpty((CharSequence)lastVersion) || VersionUtils.compare(lastVersion, VersionUtils.makeVersion(6, 1, 0)) <= 0) {
                        final SharedPreferences sharedPreferences = context.getSharedPreferences("NewsFeedCookies", 0);
                        result = CookieStore.fromPrefs(sharedPreferences);
                        if (!sharedPreferences.getBoolean("legacy_cookies_migrated", false)) {
                            final String string = AppSettings.getSettingsManager().getString("settings_first_app_version");
                            // Older installs kept cookies in several separate preference files
                            if (VersionUtils.major(string) <= 4 && (VersionUtils.major(string) != 4 || VersionUtils.minor(string) < 2)) {
                                final Context appContext = App.appContext;
                                final File file = new File(context.getFilesDir().getParent(), "shared_prefs");
                                for (final String s : Arrays.asList("AdsCookies", "DiscoverCookies", "OfflineReadingCookies", "PushManagerCookies", "Cookies_redpacket")) {
                                    final File file2 = new File(file, StringCombiner.combine(s, ".xml"));
                                    final File file3 = new File(file, StringCombiner.combine(s, ".xml.bak"));
                                    // Names with neither the XML file nor its .bak backup on disk
                                    // are skipped.
                                    if (!file2.exists() && !file3.exists()) {
                                        continue;
                                    }
                                    for (final Map.Entry<URL, Set<HttpCookie>> entry : (Set<Map.Entry<URL, Set<HttpCookie>>>)CookieStore.fromPrefs(context.getSharedPreferences(s, 0)).entrySet()) {
                                        final URL url = entry.getKey();
                                        for (final HttpCookie httpCookie : entry.getValue()) {
                                            // Expired cookies are dropped; live ones join the
                                            // NewsFeedCookies map under their URL.
                                            if (!httpCookie.hasExpired()) {
                                                CookieStore.add(result, url, httpCookie);
                                            }
                                        }
                                    }
                                    SharedPrefsHelper.clearPrefs(appContext, s);
                                }
                            }
                        }
                        // NewsFeedCookies is cleared whether or not the older files were merged.
                        SharedPrefsHelper.clearPrefs(context, "NewsFeedCookies");
                    }
                }
                if (result != null) {
                    ThreadUtils.postToMainThread(cookieStore.saveTask);
                    return result;
                }
            }
            // Reached when the flag was already set or migration produced no map.
            result = new HashMap<URL, Set<HttpCookie>>();
        }
        return result;
    }
}
