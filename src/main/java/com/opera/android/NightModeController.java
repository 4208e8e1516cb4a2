package com.opera.android;

/**
 * Night mode events.
 */
public final class NightModeController {
    /** Night mode was turned on by its schedule or the system. */
    public static final class Activated {
    }

    private NightModeController() {
    }
}
