/*
 * Works out the user agent string and records when the work ran in UserAgentHelper.lastUpdate.
 * Low-RAM devices, unless the debug flag forces the default, use a built agent in desktop mode and
 * the stored agent otherwise. Other devices reuse the stored WebView default agent while the build
 * fingerprint, app version code and locale still match. If they differ, they ask WebView again and
 * save the new agent along with those values.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.webkit.WebSettings;

import com.opera.android.App;
import com.opera.android.utilities.StringUtils;

import java.util.Locale;
import java.util.concurrent.Callable;

public final class UserAgentCallable implements Callable {

    @Override
    public final Object call() {
        String userAgentStr;
        Handler uiHandler = ThreadUtils.mainHandler;

        UserAgentHelper.lastUpdate = SystemClock.uptimeMillis();

        if (DeviceInfo.isLowRamDevice() && !DebugFlags.forceDefaultAgent) {
            if (AppSettings.getSettings().isDesktopMode()) {
                userAgentStr = UserAgentHelper.buildUserAgent();
            } else {
                // defaultIfEmpty falls back to the built agent when no agent is stored.
                userAgentStr =
                        StringUtils.defaultIfEmpty(UserAgentHelper.getStoredUserAgent(),
                                UserAgentHelper.buildUserAgent());
            }
        } else {
            final Context ctxt = App.appContext;

            final PrefFile.MmkvPreferences uaPrefs = App.cookieManager(PrefFile.USER_AGENT);

            String lastBuildFingerprint = uaPrefs.getString("id_pref", "");
            String lastLocale = uaPrefs.getString("loc_pref", "");
            String fingerprint = Build.FINGERPRINT;
            String locale = Locale.getDefault().toString();

            final PackageInfo packageInfo = PackageUtils.getPackageInfo(ctxt);
            // Example: fingerprint F with version code 42 becomes "F|42", so an app update also
            // causes a new lookup.
            if (packageInfo != null)
                fingerprint = StringAppender.concat(fingerprint, "|")
                        .append(packageInfo.versionCode).toString();

            // Reuse needs all three: a stored agent exists, and both the fingerprint and the
            // locale equal the ones saved with it.
            if (uaPrefs.contains("ua_pref") && lastBuildFingerprint.equals(fingerprint) && lastLocale.equals(locale)) {
                userAgentStr = UserAgentHelper.getStoredUserAgent();
            } else {
                String defaultAgent = null;

                // A RuntimeException from getDefaultUserAgent is handled like a null result: the
                // stored or built agent is used, and nothing is saved.
                try {
                    defaultAgent = WebSettings.getDefaultUserAgent(ctxt);
                } catch (RuntimeException e) {
                }

                if (defaultAgent == null) {
                    userAgentStr = StringUtils.defaultIfEmpty(UserAgentHelper.getStoredUserAgent(), UserAgentHelper.buildUserAgent());
                } else {
                    // The agent and the fingerprint and locale it was checked against are written
                    // in one editor and committed together.
                    final PrefFile.MmkvPreferences.MmkvEditor editor = uaPrefs.new MmkvEditor();

                    editor.put("id_pref", fingerprint);
                    editor.put("loc_pref", locale);
                    editor.put("ua_pref", defaultAgent);

                    editor.commitChanges(true);
                    userAgentStr = defaultAgent;
                }
            }
        }

        return userAgentStr;
    }
}
