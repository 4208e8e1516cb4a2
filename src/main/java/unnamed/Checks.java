package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Checks of state and arguments that throw when a condition does not hold.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, @Nullable Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void check(boolean expression) {
        checkState(expression);
    }

    public static void check(boolean expression, @Nullable Object message) {
        checkState(expression, message);
    }

    @NonNull
    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    @NonNull
    public static <T> T checkNotNull(@Nullable T reference, @Nullable Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Throws an IllegalStateException with the message; declared to return anything, so it can end an expression. */
    public static <T> T throwIllegalState(@Nullable String message) {
        throw new IllegalStateException(message);
    }
}
