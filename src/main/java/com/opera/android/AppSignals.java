package com.opera.android;

import androidx.annotation.NonNull;

import unnamed.AppReadyEvent;

/**
 * App-wide signals on the event bus. DEFAULT is the app-ready signal (AppReadyEvent), sent once the
 * startup configs (news categories and feed config) are ready while the install page is up; it is
 * sticky, so a listener that registers later (the notification prompter) still hears it.
 */
public final class AppSignals {
    public static final AppReadyEvent DEFAULT = new AppReadyEvent();

    private AppSignals() {
    }

    public static void send(@NonNull Object signal) {
        EventDispatcher2.postSticky(signal);
    }
}
