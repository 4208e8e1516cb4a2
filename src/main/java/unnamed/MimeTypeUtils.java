package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.MimeTypes;

import java.util.Locale;

/**
 * MIME type helpers.
 */
public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    /** The canonical form of a MIME type (lower case, known aliases replaced). */
    @Nullable
    public static String normalize(@Nullable String mimeType) {
        return mimeType == null ? null : MimeTypes.normalizeMimeType(mimeType.trim().toLowerCase(Locale.US));
    }

    /** True if any of the types matches the pattern, a wildcard on either side matching all. */
    public static boolean matches(@NonNull String pattern, @Nullable String[] types) {
        if (types == null) {
            return false;
        }
        for (String type : types) {
            if (type != null && (matchesOne(pattern, type) || matchesOne(type, pattern))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesOne(@NonNull String pattern, @NonNull String type) {
        String p = pattern.trim().toLowerCase(Locale.US);
        String t = type.trim().toLowerCase(Locale.US);
        if (p.equals("*/*") || p.equals("*") || p.equals(t)) {
            return true;
        }
        if (p.endsWith("/*")) {
            String prefix = p.substring(0, p.length() - 1);
            return t.startsWith(prefix);
        }
        return false;
    }
}
