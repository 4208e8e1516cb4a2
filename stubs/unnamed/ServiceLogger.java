// Stand-in for Play Core's internal logger (its printf-style form).
package unnamed;

import android.util.Log;

import java.util.Locale;

/** Logs a bound Play service's connection steps under the service's tag, with printf-style messages. */
public final class ServiceLogger {
    public final String tag;

    public ServiceLogger(String tag) {
        this.tag = tag;
    }

    public final void log(String format, Object... args) {
        Log.i(tag, String.format(Locale.US, format, args));
    }

    public final void debug(String format, Object... args) {
        Log.d(tag, String.format(Locale.US, format, args));
    }

    public final void error(Throwable error, String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args), error);
    }
}
