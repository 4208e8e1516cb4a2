package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Joins texts with a separator, leaving out the missing ones.
 */
public final class TextJoin {
    private TextJoin() {
    }

    @NonNull
    public static String join(@NonNull String separator, @Nullable String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
