package com.opera.android.utilities;

/**
 * Events of the home-screen shortcut helper.
 */
public final class ShortcutManagerHelper {
    private ShortcutManagerHelper() {
    }

    /** A home-screen shortcut was added or used. */
    public static final class ShortcutEvent {
    }
}
