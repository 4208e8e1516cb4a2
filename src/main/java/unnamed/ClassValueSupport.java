/*
 * Checks once, when the class is initialized, whether java.lang.ClassValue can be loaded, using
 * kotlin.Result to hold either the class or the failure. The answer is fixed in available for as
 * long as the class stays loaded.
 */
package unnamed;

public final class ClassValueSupport {
    // Whether java.lang.ClassValue is present on this runtime.
    public static final boolean available;

    static {
        Object result;
        try {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            result = Class.forName("java.lang.ClassValue");
        } catch (Throwable e) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            result = kotlin.ResultKt.createFailure(e);
        }
        if (!(result instanceof kotlin.Result.Failure)) {
            Class classValue = (Class) result;
            result = Boolean.TRUE;
        }
        Boolean fallback = Boolean.FALSE;
        // Any Throwable from the lookup, including an Error, leaves a Failure and so gives false.
        // A successful lookup has already been replaced by TRUE above.
        available = (Boolean) (result instanceof kotlin.Result.Failure ? fallback : result);
    }
}
