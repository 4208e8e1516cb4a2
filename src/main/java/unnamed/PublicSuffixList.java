package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

/**
 * Public suffixes ("com", "co.uk", ...) from the public suffix list that OkHttp ships.
 */
public final class PublicSuffixList {
    private PublicSuffixList() {
    }

    /**
     * The public suffix of a host, for example "co.uk" for "a.b.example.co.uk"; null when the host
     * is itself a public suffix or has none.
     */
    @Nullable
    public static String getPublicSuffix(@NonNull Context context, @NonNull String host) {
        String registrable = PublicSuffixDatabase.Companion.get().getEffectiveTldPlusOne(host);
        if (registrable == null) {
            return null;
        }
        int dot = registrable.indexOf('.');
        return dot < 0 ? null : registrable.substring(dot + 1);
    }
}
