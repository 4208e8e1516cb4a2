package unnamed;

import androidx.annotation.Nullable;

/** Hands a string to a receiver that may have gone (TaskRunnable5 kind 1). */
public final class TargetUtils {
    public static void deliver(@Nullable Consumer2<String> target, String value) {
        if (target != null) target.accept(value);
    }
}
