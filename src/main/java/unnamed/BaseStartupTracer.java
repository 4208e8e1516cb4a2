package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the startup marks with the uptime at which each was made.
 */
public abstract class BaseStartupTracer implements StartupTracer {
    public final Recorder recorder = new Recorder();

    @Override
    public final void mark(String name) {
        recorder.record(name);
    }

    public static final class Recorder {
        public final List<String> names = new ArrayList<>();
        public final List<Long> times = new ArrayList<>();

        public synchronized boolean isRecording() {
            return !names.isEmpty();
        }

        public synchronized void record(String name) {
            names.add(name);
            times.add(SystemClock.uptimeMillis());
        }
    }
}
