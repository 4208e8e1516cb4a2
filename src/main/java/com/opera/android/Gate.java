package com.opera.android;

/**
 * Holds a state change back until it is opened (TaskRunnable7 kind 6 applies a pending state
 * only when the gate lets it through).
 */
public final class Gate {
    public boolean open;

    /** Whether a change may pass now; a forced check passes even while the gate is closed. */
    public final boolean check(boolean force) {
        return open || force;
    }
}
