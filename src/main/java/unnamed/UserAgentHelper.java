/*
 * Supplies the user agent string. It prefers the one obtained on the main thread from
 * DefaultUserAgentSupplier, then a stored preference, then one built from Build fields. The last
 * resolved value is kept in cachedUserAgent. getUserAgent answers from that cache when it can and
 * schedules a fresh resolve. resolveUserAgent replaces the cache and posts a ChangedUserAgent
 * event when an earlier value differs.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.utilities.StringUtils;

import j$.util.Objects;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserAgentHelper {
    public final static long oneDayMillis = TimeUnit.DAYS.toMillis(1);

    public static class UserAgent {
        @NonNull
        public final String value;
        @Nullable
        public final String chromeVersion;

        public UserAgent(@NonNull String value) {
            this.value = value;
            // Takes the first Chrome/ version; "... Chrome/43.0.2357.65 Mobile ..." gives
            // "43.0.2357.65", and a string without it gives null.
            Matcher versionMatcher = Pattern.compile("Chrome/([\\d\\.]+)").matcher(value);
            this.chromeVersion = versionMatcher.find() ? versionMatcher.group(1) : null;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            // The exact class check means a UserAgent never equals a ChangedUserAgent, even with
            // the same text.
            if (o == null || getClass() != o.getClass()) return false;
            // Equality and hash use only value, since chromeVersion is derived from it.
            return value.equals(((UserAgent) o).value);
        }

        @Override
        public final int hashCode() {
            return value.hashCode();
        }
    }

    public static long lastUpdate;
    @NonNull
    public final static AtomicReference<UserAgent> cachedUserAgent = new AtomicReference<>();

    @NonNull
    public static String buildUserAgent() {
        // Empty Build fields fall back to fixed defaults, and the engine versions are constants.
        String androidVersion = StringUtils.defaultIfEmpty(Build.VERSION.RELEASE, "2.2");
        String model = StringUtils.defaultIfEmpty(Build.MODEL, "Unknown");
        String devId = StringUtils.defaultIfEmpty(Build.ID, "Unknown");
        String webKitVersion = "537.36";
        String mobileSafariVersion = "537.36";
        String chromeVersion = "43.0.2357.65";
        // Locale.US keeps the formatting independent of the device locale.
        return String.format(Locale.US,
                "Mozilla/5.0 (Linux; Android %s; %s Build/%s; wv) AppleWebKit/%s (KHTML, like Gecko) Version/4.0 Chrome/%s Mobile Safari/%s",
                androidVersion, model, devId,
                webKitVersion, chromeVersion, mobileSafariVersion);
    }

    @NonNull
    public static String getUserAgent() {
        // When a value is cached it is returned at once, and the posted task resolves it again later
        // on the main thread (a changed agent is then posted as ChangedUserAgent).
        UserAgent cached = cachedUserAgent.get();
        if (cached != null) {
            ThreadUtils.postToMainThread(UserAgentHelper::resolveUserAgent);
            return cached.value;
        }
        return resolveUserAgent().value;
    }

    @NonNull
    public static UserAgent resolveUserAgent() {
        // A null or empty result from the main-thread call leads to the cache, then the stored
        // preference, then the built string.
        String webViewUa = ThreadUtils.callOnMainThreadOrDefault(new DefaultUserAgentSupplier(), null);
        boolean useStoredValue = TextUtils.isEmpty(webViewUa);
        if (useStoredValue) {
            UserAgent cached = cachedUserAgent.get();
            if (cached != null) {
                // Use in-memory cache to avoid storage access
                return cached;
            }
            // An empty stored preference falls back to the built string.
            webViewUa = StringUtils.defaultIfEmpty(getStoredUserAgent(), buildUserAgent());
        }

        UserAgent cached = cachedUserAgent.get();
        // An unchanged value returns the existing object and posts no event.
        if (cached != null && cached.value.equals(webViewUa)) {
            return cached;
        }
        UserAgent result = new UserAgent(webViewUa);
        // getAndSet swaps the value atomically, so prev is what was actually replaced even if
        // another thread wrote after cached was read.
        UserAgent prev = cachedUserAgent.getAndSet(result);
        // No event is posted on the first resolution, when cached was null; a later value whose
        // text differs from prev posts one.
        boolean shouldNotify = cached != null && !Objects.equals(prev, result);
        if (shouldNotify) {
            EventDispatcher2.post(new ChangedUserAgent(webViewUa));
        }
        return result;
    }

    public static final class ChangedUserAgent extends UserAgent {
        /**
         * Carries the new user agent string as its value.
         */
        public ChangedUserAgent(String webViewUAFromPrefs) {
            super(webViewUAFromPrefs);
        }
    }

    @NonNull
    public static String getStoredUserAgent() {
        // Reads "ua_pref" from the user-agent preference file; "" when absent, which callers treat
        // as no stored value.
        SharedPreferences preferences = App.cookieManager(PrefFile.USER_AGENT);
        return preferences.getString("ua_pref", "");
    }
}
