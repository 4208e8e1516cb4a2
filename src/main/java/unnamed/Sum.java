package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.opera.android.App;

/** Time and preferences as the stored-ad code reads them. */
public final class Sum {
    /** Wall-clock time in milliseconds, which stored ad expiry times are given in. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** An editor on the ads preferences. */
    @NonNull
    public static SharedPreferences.Editor prefsEditor() {
        return App.cookieManager(PrefFile.ADS).edit();
    }
}
