package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Small helpers for building and reading bundles.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** A new bundle holding one string. */
    @NonNull
    public static Bundle ofString(@NonNull String key, @Nullable String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** The parcelable under key if it is of the given class, else null. */
    @Nullable
    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T getParcelable(@Nullable Bundle bundle, @NonNull String key, @NonNull Class<T> cls) {
        if (bundle == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable(key, cls);
        }
        Parcelable value = bundle.getParcelable(key);
        return cls.isInstance(value) ? cls.cast(value) : null;
    }

    /** Moves the value under from to the key to; nothing changes when from is absent. */
    public static void renameKey(@NonNull Bundle bundle, @NonNull String from, @NonNull String to) {
        if (!bundle.containsKey(from)) {
            return;
        }
        Object value = bundle.get(from);
        bundle.remove(from);
        if (value instanceof String) {
            bundle.putString(to, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(to, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(to, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(to, (Boolean) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(to, (Parcelable) value);
        } else if (value instanceof java.io.Serializable) {
            bundle.putSerializable(to, (java.io.Serializable) value);
        }
    }
}
