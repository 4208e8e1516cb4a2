package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Logger of the Play Core helpers: prefixes each message with its tag and logs it when the "PlayCore" tag is loggable.
 */
public final class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public final void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(message, args));
        }
    }

    private String format(String message, Object... args) {
        return tag + ": " + (args.length > 0 ? String.format(Locale.US, message, args) : message);
    }
}
