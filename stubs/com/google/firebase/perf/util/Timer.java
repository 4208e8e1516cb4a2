// Stand-in for Firebase Performance (firebase-perf, not served): a start time (wall clock in microseconds, plus the monotonic clock) and durations from it.
package com.google.firebase.perf.util;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class Timer {
    private final long wallClockMicros;
    private final long highResNanos;

    public Timer() {
        wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        highResNanos = SystemClock.elapsedRealtimeNanos();
    }

    /** The wall-clock start time, in microseconds. */
    public long f() {
        return wallClockMicros;
    }

    /** Microseconds from the start until now. */
    public long b() {
        return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos() - highResNanos);
    }

    /** Microseconds from the start until the end timer's start. */
    public long c(Timer end) {
        return TimeUnit.NANOSECONDS.toMicros(end.highResNanos - highResNanos);
    }

    /** The current wall-clock time as measured from the start, in microseconds. */
    public long a() {
        return wallClockMicros + b();
    }
}
