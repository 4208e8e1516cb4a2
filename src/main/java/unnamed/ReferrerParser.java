package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads the install referrer the app stored (the setting "install_referrer", a query string such
 * as "utm_source=x&utm_medium=y") and picks single campaign fields out of it.
 */
public final class ReferrerParser {

    /** Who asks; every caller gets the same stored referrer. */
    public enum Source {
        ANY, INSTALL_INTENT
    }

    /** The product a referrer is reported for; there is one stored referrer for all. */
    public enum Product {
        OBML
    }

    /** The campaign fields of a referrer, by their query parameter names. */
    public enum ReferrerKey {
        SOURCE("utm_source"), MEDIUM("utm_medium"), CAMPAIGN("utm_campaign"), TERM("utm_term"), CONTENT("utm_content");

        @NonNull
        public final String param;

        ReferrerKey(@NonNull String param) {
            this.param = param;
        }
    }

    private ReferrerParser() {
    }

    /** The stored referrer, or null when none was stored. */
    @Nullable
    public static String getReferrer(@NonNull Source source) {
        String referrer = AppSettings.get().getString("install_referrer");
        return TextUtils.isEmpty(referrer) ? null : referrer;
    }

    @Nullable
    public static String getReferrer(@NonNull Product product) {
        return getReferrer(Source.ANY);
    }

    /** The decoded value of one field of referrer, or null when it has none. */
    @Nullable
    public static String extract(@NonNull ReferrerKey key, @Nullable String referrer) {
        return NewsUrlUtils.getQueryValue(referrer, key.param, true);
    }
}
