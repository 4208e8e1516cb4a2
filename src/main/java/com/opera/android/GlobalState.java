package com.opera.android;

/**
 * The app's current global state; {@link #reset} replaces the current one with a fresh state.
 */
public final class GlobalState {
    public static GlobalState current = new GlobalState();

    public static void reset(GlobalState state) {
        synchronized (GlobalState.class) {
            if (current == state) {
                current = new GlobalState();
            }
        }
    }
}
