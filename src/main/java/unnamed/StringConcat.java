package unnamed;

import androidx.annotation.NonNull;

/**
 * Small string joining helpers.
 */
public final class StringConcat {
    private StringConcat() {
    }

    /** Joins the three parts, writing "null" for a null part. */
    @NonNull
    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /** Joins four parts. */
    @NonNull
    public static String concat(Object first, Object second, Object third, Object fourth) {
        return String.valueOf(first) + second + third + fourth;
    }

    /** Joins five parts. */
    @NonNull
    public static String concat(Object first, Object second, Object third, Object fourth, Object fifth) {
        return String.valueOf(first) + second + third + fourth + fifth;
    }

    /** prefix + value + suffix. */
    @NonNull
    public static String joinWithLong(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends the two parts to the builder and returns its text. */
    @NonNull
    public static String build(@NonNull StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
