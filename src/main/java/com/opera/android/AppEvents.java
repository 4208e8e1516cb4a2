package com.opera.android;

/** Bus events of the app's start, first run and shutdown (BaseEventRouter subscribes to them by class). */
public final class AppEvents {
    private AppEvents() {
    }

    public static final class StartupEvent {
    }

    public static final class ShutdownEvent {
    }

    public static final class FirstRunEvent {
    }

    /** Hears the answers to the requests that DeferredRequests sends (ActionRunnable2 kind 1). */
    public interface ResponseListener {
    }
}
