package unnamed;

import androidx.annotation.NonNull;

/**
 * Joins two strings, such as a key prefix and a key or a directory and a sub-path.
 */
public final class PathUtils2 {
    private PathUtils2() {
    }

    @NonNull
    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }

    @NonNull
    public static String join(String first, String second) {
        return concat(first, second);
    }
}
