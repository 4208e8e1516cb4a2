package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.opera.android.App;

/**
 * Persistent usage metrics.
 */
public final class Metrics {
    private static final java.util.ArrayList<Counter> COUNTERS = new java.util.ArrayList<>();

    /** Writes every counter's counts to disk now (their updates are otherwise written in the background). */
    public static void flush() {
        synchronized (COUNTERS) {
            for (Counter counter : COUNTERS) {
                counter.flush();
            }
        }
    }

    /**
     * Named counters kept in one preference file, so they outlive the process until a report takes them.
     */
    public static final class Counter {
        public final String fileName;
        private SharedPreferences prefs;

        public Counter(String fileName) {
            this.fileName = fileName;
            synchronized (COUNTERS) {
                COUNTERS.add(this);
            }
        }

        /** Writes the counts to disk now. */
        public final synchronized void flush() {
            prefs().edit().commit();
        }

        private synchronized SharedPreferences prefs() {
            if (prefs == null) {
                prefs = App.appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            }
            return prefs;
        }

        public final synchronized long increment(String key) {
            SharedPreferences prefs = prefs();
            long value = prefs.getLong(key, 0L) + 1L;
            prefs.edit().putLong(key, value).apply();
            return value;
        }

        public final synchronized long get(String key) {
            return prefs().getLong(key, 0L);
        }
    }
}
