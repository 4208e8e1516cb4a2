package unnamed;

import androidx.annotation.NonNull;

/**
 * Finishes a string being built: appends the last value and the closing text.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    @NonNull
    public static String appendAndBuild(@NonNull StringBuilder builder, Object value, Object end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
