package com.opera.android;

/**
 * Events about the app's UI, and the way UI code posts a fragment or dialog for the host to show.
 */
public final class UiEvents {
    private UiEvents() {
    }

    /** Posts a UI request (a fragment, a dialog or a fragment operation) on the event bus. */
    public static void post(Object event) {
        EventDispatcher2.post(event);
    }

    /** A view's visibility changed. */
    public static final class VisibilityEvent {
    }

    /** The main layout changed. */
    public static final class LayoutEvent {
    }

    /** The main menu was opened. */
    public static final class MenuOpened {
    }

    /** The main UI is ready after start. */
    public static final class UiReady {
    }

    /** The start page was shown. */
    public static final class StartPageShown {
    }

    /** The user asked to leave the app. */
    public static final class ExitRequested {
    }

    /** The user invoked sharing. */
    public static final class ShareInvoked {
    }
}
