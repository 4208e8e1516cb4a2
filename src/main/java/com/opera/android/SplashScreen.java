package com.opera.android;

/** The splash screen's bus event (BaseEventRouter subscribes to it by class). */
public final class SplashScreen {
    private SplashScreen() {
    }

    public static final class DismissedEvent {
    }
}
