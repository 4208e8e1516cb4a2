package com.opera.android;

/**
 * First run events.
 */
public final class FirstRun {
    /** The first run ended: its variant, whether it was skipped, how long it took and its steps. */
    public static final class Completed {
        public final String variant;
        public final boolean skipped;
        public final long duration;
        public final int steps;

        public Completed(String variant, boolean skipped, long duration, int steps) {
            this.variant = variant;
            this.skipped = skipped;
            this.duration = duration;
            this.steps = steps;
        }
    }

    private FirstRun() {
    }
}
