package unnamed;

import androidx.annotation.NonNull;

/**
 * Finishes the text that a builder holds: appends a value and a closing character.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends value, then end, and returns the whole text; for example "Empty{" + "New" + '}'. */
    @NonNull
    public static String appendAndBuild(@NonNull StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
