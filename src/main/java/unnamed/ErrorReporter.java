package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Sends non-fatal errors to the crash reports. A report may be a Throwable or any other object,
 * whose text is sent as a LoggedException. A rate below 1 sends only that share of the reports.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public ErrorReporter() {
    }

    public static void report(@NonNull Object report) {
        report(report, 1f);
    }

    public static void report(@NonNull Object report, float rate) {
        if (rate < 1f && ThreadLocalRandom.current().nextFloat() >= rate) {
            return;
        }
        Throwable error = report instanceof Throwable ? (Throwable) report : new LoggedException(String.valueOf(report));
        try {
            FirebaseCrashlytics.getInstance().recordException(error);
        } catch (IllegalStateException | NullPointerException notStarted) {
            // Crash reports are not set up in this process (no Firebase app, or one without Crashlytics); the error goes
            // to the log instead.
            Log.e(TAG, "Non-fatal error", error);
        }
    }

    /** The app's event report: a named event with its detail (an http-dns failure and the like), sent as one report. */
    public void report(@NonNull String event, @Nullable String detail) {
        report((Object) (event + ": " + detail));
    }

    public static void reportSampled(@NonNull Object report, float rate) {
        report(report, rate);
    }

    public static void reportWithRate(@NonNull Object report, float rate) {
        report(report, rate);
    }

    public static void update(@NonNull Object report, float rate) {
        report(report, rate);
    }

    public static void reportException(@NonNull LoggedException exception) {
        report(exception);
    }

    public static void reportError(@NonNull Object error) {
        report(error);
    }

    public static void reportThrowable(@NonNull Throwable error) {
        report(error);
    }

    /** Throws an IllegalStateException with the message, for states that must not happen. */
    public static void throwIllegalState(@Nullable String message) {
        throw new IllegalStateException(message);
    }
}
