package unnamed;

import android.util.Log;

import java.util.Locale;

/** Logs a Play service client's errors under its own tag, with a printf-style message. */
public final class NamedLogger {
    public final String tag;

    public NamedLogger(String tag) {
        this.tag = tag;
    }

    public final void error(Throwable error, String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args), error);
    }
}
