package unnamed;

import androidx.annotation.Nullable;

/**
 * Information on a "Throwable": its type name, message, stack trace and cause.
 */
public final class ThrowableInfo {

    /** Name of the exception type. */
    public final String className;
    /** Message, if available. */
    public final String message;
    /** Stack trace of the exception. */
    public final StackTraceElement[] stackTrace;
    /** Cause of the exception. */
    @Nullable
    public final ThrowableInfo cause;

    /**
     * Arguments are stored as given; the stack trace array is kept by reference, and the cause
     * chain ends at null.
     */
    public ThrowableInfo(String className, String message, StackTraceElement[] stackTrace,
            @Nullable ThrowableInfo cause) {
        this.className = className;
        this.message = message;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }
}
