package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Sets of listeners and observers: they keep the order of adding, and may be changed while they are
 * walked, as a listener that removes itself from its callback does.
 */
public final class SetFactory {
    private SetFactory() {
    }

    @NonNull
    public static <T> Set<T> newSet() {
        return new CopyOnWriteArraySet<>();
    }

    @NonNull
    public static <T> Set<T> create() {
        return newSet();
    }

    /**
     * Push origin codes: 1 to 6 stand for NotificationOrigin.TYPE_ZERO to TYPE_FIVE and 0 for
     * none; bundles and streams store a code as code - 1 (HMS pushes store 5).
     */
    public static int fromInt(int stored) {
        return stored >= 0 && stored < 6 ? stored + 1 : 0;
    }

    public static int toCode(int stored) {
        return fromInt(stored);
    }

    public static int toInt(int code) {
        return code - 1;
    }

    public static int getValue(int code) {
        return toInt(code);
    }

    /** The name an intent carries for where it came from (origin ids 1 to 12); IntentUtils maps it back. */
    @NonNull
    public static String nameOf(int originId) {
        return "origin_" + originId;
    }

    @NonNull
    public static String toName(int code) {
        return NotificationOrigin.values()[code].name();
    }
}
