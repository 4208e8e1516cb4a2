package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The app's log lines, and the lookup of an entry point on a component owner. */
public final class AppLog {
    public static final String TAG = "App";

    private AppLog() {
    }

    public static void log(@NonNull String message) {
        Log.d(TAG, message);
    }

    public static void warn(@NonNull String message) {
        Log.w(TAG, message);
    }

    public static void error(@NonNull String message, @Nullable Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void error(@NonNull String tag, @NonNull String message, @Nullable Throwable error) {
        Log.e(tag, message, error);
    }

    /** The owner's component (or the owner itself) as the entry point type; it must implement it. */
    @NonNull
    public static <T> T getEntryPoint(@NonNull Class<T> entryPoint, @NonNull Object owner) {
        Object component = owner instanceof GeneratedComponentOwner
                ? ((GeneratedComponentOwner<?>) owner).generatedComponent() : owner;
        return entryPoint.cast(component);
    }
}
