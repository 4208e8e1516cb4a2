package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * Stands for the Facebook SDK's crash shield under the name the app's copies of SDK code use: a
 * class or object that threw is marked as crashing and skipped from then on. Every call hands on to
 * com.facebook.internal.instrument.crashshield.CrashShieldHandler.
 */
public final class CrashGuard {
    private CrashGuard() {
    }

    public static boolean isCrashing(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static boolean isDisabled(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static boolean check(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static boolean shouldSkip(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static void handleThrowable(Object o, Throwable t) {
        CrashShieldHandler.handleThrowable(t, o);
    }

    public static void handle(Object o, Throwable t) {
        CrashShieldHandler.handleThrowable(t, o);
    }

    public static void report(Object o, Throwable t) {
        CrashShieldHandler.handleThrowable(t, o);
    }
}
