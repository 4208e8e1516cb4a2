package unnamed;

import android.system.Os;
import android.system.OsConstants;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.util.Timer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Firebase Performance's CPU gauge collector, which no registry serves, under the name
 * the app's copy of it uses (ActionRunnable6 kind 1): a reading is the process's user and system
 * CPU time, read from /proc/self/stat, at the timer's time; the readings wait for the next gauge
 * metric.
 */
public final class MetricCollector {
    @NonNull
    public final ConcurrentLinkedQueue<MetricReading> readings = new ConcurrentLinkedQueue<>();

    /** The reading at the timer's time; null when the process's stat file can't be read. */
    @Nullable
    public MetricReading collectMetric(@NonNull Timer timer) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/stat"))) {
            String line = reader.readLine();
            if (line == null) {
                return null;
            }
            // The fields after the command name (in parentheses) start with the state, field 3;
            // utime and stime are fields 14 and 15, in clock ticks.
            String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            long ticksPerSecond = clockTicksPerSecond();
            long userMicros = TimeUnit.SECONDS.toMicros(Long.parseLong(fields[11])) / ticksPerSecond;
            long systemMicros = TimeUnit.SECONDS.toMicros(Long.parseLong(fields[12])) / ticksPerSecond;
            return new MetricReading(timer.a(), userMicros, systemMicros);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static long clockTicksPerSecond() {
        try {
            long ticks = Os.sysconf(OsConstants._SC_CLK_TCK);
            return ticks > 0 ? ticks : 100;
        } catch (RuntimeException | LinkageError e) {
            return 100;
        }
    }
}
