package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Times the start of the app in named spans; a span not started runs from the start of the
 * process (com.opera.android.StartupTimer.startUptime).
 */
public final class StartupTimer {
    @NonNull
    private final Map<String, Long> starts = new HashMap<>();

    /** When the process started, in uptime ms. */
    public final long getProcessStart() {
        return com.opera.android.StartupTimer.startUptime;
    }

    public final synchronized void start(@NonNull String span) {
        starts.put(span, SystemClock.uptimeMillis());
    }

    /** The ms since span started. */
    public final synchronized long elapsed(@NonNull String span) {
        Long start = starts.get(span);
        return SystemClock.uptimeMillis() - (start != null ? start : getProcessStart());
    }
}
