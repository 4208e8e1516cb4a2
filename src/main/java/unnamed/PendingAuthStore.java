package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Remembers the web sign-in that left the app (the Firebase app and tenant it runs for), so that the
 * result coming back is matched to it; the record is dropped once the result arrived.
 */
public final class PendingAuthStore {
    private static final String FILE = "firebase_auth_pending";

    private PendingAuthStore() {
    }

    private static SharedPreferences prefs(@NonNull Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void save(@NonNull Context context, @NonNull FirebaseAuth auth) {
        prefs(context).edit()
                .putString("app_name", auth.a.getName())
                .putString("tenant_id", auth.b())
                .putLong("started", System.currentTimeMillis())
                .apply();
    }

    /** Whether a sign-in of the named Firebase app is pending. */
    public static boolean isPending(@NonNull Context context, @Nullable String appName) {
        return appName != null && appName.equals(prefs(context).getString("app_name", null));
    }

    public static void clear(@NonNull Context context) {
        prefs(context).edit().clear().apply();
    }
}
