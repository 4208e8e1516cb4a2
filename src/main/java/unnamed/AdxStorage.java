package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ad exchange client's small key-value store ("adx_sdk" preferences): tracking urls still to
 * report, creatives whose download is to be retried, and the clock it stamps them with.
 */
public final class AdxStorage {
    private static final String NAME = "adx_sdk";

    /** Tracking urls queued in this process and not reported yet. */
    public static final List<String> pendingList = Collections.synchronizedList(new ArrayList<>());

    private AdxStorage() {
    }

    @NonNull
    public static SharedPreferences prefs(@NonNull Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    private static SharedPreferences prefs() {
        Context context = AdxSdk.Holder.instance.context;
        return prefs(context != null ? context : App.appContext);
    }

    @Nullable
    public static String getString(@NonNull Context context, @NonNull String key) {
        return prefs(context).getString(key, null);
    }

    /** Stores the value, or removes the key for null. */
    public static void putString(@NonNull String key, @Nullable String value) {
        SharedPreferences.Editor editor = editor();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    @NonNull
    public static SharedPreferences.Editor editor() {
        return prefs().edit();
    }

    /** The wall clock (ms) the stored expiry times are compared with. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
