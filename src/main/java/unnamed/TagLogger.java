/*
 * Writes Android log lines under a fixed tag at debug, info, warn and error levels. All calls go
 * through printLog, which drops everything when enabled is false and appends the stack trace when
 * a throwable is given.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Utility class to log with a tag and optional state.
 */
public final class TagLogger {
    public final String tag;
    public final boolean enabled;
    public TagLogger(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    public final void debugFormatted(@NonNull String format, Object... args) {
        // Formatting happens before the enabled check, so a bad format string throws even when
        // logging is off.
        printLog(Log.DEBUG, tag, String.format(format, args), null);
    }

    public final void logError(@NonNull Throwable throwable) {
        String message = throwable.getMessage();
        // Substitutes a fixed text so a throwable without a message still produces a log line.
        if (message == null) message = "empty message";
        printLog(Log.ERROR, tag, message, throwable);
    }


    public final void infoFormatted(@NonNull String message, Object... format) {
        printLog(Log.INFO, tag, String.format(message, format), null);
    }


    public final void printLog(int level, @NonNull String tag, @NonNull String message, @Nullable Throwable throwable) {
        if (!enabled)
            return;
        // The full stack trace goes on the following lines of the same message.
        if (throwable != null)
            message += "\n" + Log.getStackTraceString(throwable);
        Log.println(level, tag, message);
    }

    public final void warn(@NonNull final String message) {
        printLog(Log.WARN, tag, message, null);
    }
    public final void warnFormatted(@NonNull String formatted, Object... format) {
        printLog(Log.WARN, tag, String.format(formatted, format), null);
    }

}
