package unnamed;

import androidx.annotation.NonNull;

/**
 * Click listeners that run an action, with taps closer than the throttle window to the last one dropped
 * (see {@link ThrottledClickListener}).
 */
public final class ClickThrottle {
    private ClickThrottle() {
    }

    @NonNull
    public static ThrottledClickListener throttle(@NonNull Runnable action) {
        return ThrottledClickListener.throttle(view -> action.run());
    }
}
