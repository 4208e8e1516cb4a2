package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Starts a StringBuilder with two parts, for callers that append more before building the text.
 */
public final class StringAppender {
    private StringAppender() {
    }

    @NonNull
    public static StringBuilder concat(@Nullable String first, @Nullable String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    @NonNull
    public static StringBuilder builderOf(@Nullable String first, @Nullable String second) {
        return concat(first, second);
    }
}
