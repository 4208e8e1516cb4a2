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

    /** The main UI is ready after start; skipped when start went elsewhere, uiOnly without content. */
    public static final class UiReady {
        public final boolean skipped;
        public final boolean uiOnly;

        public UiReady(boolean skipped, boolean uiOnly) {
            this.skipped = skipped;
            this.uiOnly = uiOnly;
        }
    }

    /**
     * The start page was shown: on a cold start or after idleTime ms away (negative: unknown), from
     * the launching intent when fromIntent.
     */
    public static final class StartPageShown {
        public final boolean coldStart;
        public final long idleTime;
        public final boolean fromIntent;
        @androidx.annotation.Nullable
        public final android.content.Intent intent;

        public StartPageShown(boolean coldStart, long idleTime, boolean fromIntent,
                @androidx.annotation.Nullable android.content.Intent intent) {
            this.coldStart = coldStart;
            this.idleTime = idleTime;
            this.fromIntent = fromIntent;
            this.intent = intent;
        }
    }

    /** The user asked to leave the app. */
    public static final class ExitRequested {
    }

    /** The user invoked sharing. */
    public static final class ShareInvoked {
    }
}
