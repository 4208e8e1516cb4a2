package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Query parameters added to a url only when they have a value.
 */
public final class UrlParams {
    private UrlParams() {
    }

    public static void appendIfPresent(@NonNull Uri.Builder builder, @NonNull String name, @Nullable String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(name, value);
        }
    }
}
