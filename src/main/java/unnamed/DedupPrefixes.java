package unnamed;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Dedup prefixes of feedback keys, compared without case or surrounding blanks.
 */
public final class DedupPrefixes {
    private DedupPrefixes() {
    }

    @NonNull
    public static String normalize(@NonNull String prefix) {
        return prefix.trim().toLowerCase(Locale.US);
    }
}
