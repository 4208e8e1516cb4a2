package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The install referrer that the store handed on at install time (stored as "install_referrer"),
 * and its campaign parameters.
 */
public final class InstallReferrer {
    /** Which referrer to read. */
    public enum Source {
        ANY
    }

    /** A campaign parameter of the referrer. */
    public enum Param {
        SOURCE("utm_source"),
        MEDIUM("utm_medium"),
        CAMPAIGN("utm_campaign"),
        TERM("utm_term"),
        CONTENT("utm_content");

        @NonNull
        public final String key;

        Param(@NonNull String key) {
            this.key = key;
        }
    }

    private InstallReferrer() {
    }

    @Nullable
    public static String getRaw(@NonNull Source source) {
        String referrer = AppSettings.getSettings().getString("install_referrer");
        return TextUtils.isEmpty(referrer) ? null : referrer;
    }

    /** The parameter's value in the referrer's query string, or null. */
    @Nullable
    public static String getParam(@NonNull Param param) {
        String raw = getRaw(Source.ANY);
        return raw == null ? null : Uri.parse("?" + Uri.decode(raw)).getQueryParameter(param.key);
    }
}
