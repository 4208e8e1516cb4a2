package com.opera.android.snackbar;

import androidx.annotation.NonNull;

/**
 * What SnackbarLayout queues and shows: one message entry, its colour style and why it went away.
 */
public final class SnackbarData {
    private SnackbarData() {
    }

    public enum Style {
        Light,
        Dark
    }

    public enum DismissReason {
        TIMEOUT,
        ACTION_CLICKED,
        CLOSE_DISMISS_CALLED
    }

    /** One queued message: its text, the action label (0 for none), the time it shows in ms. */
    public static final class Entry {
        public final CharSequence text;
        public final int actionTextRes;
        public final long timeout;
        @NonNull
        public final Snackbar.Listener callback;
        public DismissReason reason;

        public Entry(CharSequence text, int actionTextRes, long timeout, @NonNull Snackbar.Listener callback) {
            this.text = text;
            this.actionTextRes = actionTextRes;
            this.timeout = timeout;
            this.callback = callback;
        }
    }
}
