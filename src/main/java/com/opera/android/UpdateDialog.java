package com.opera.android;

/**
 * Events of the dialog that asks the user to update the app.
 */
public final class UpdateDialog {
    /** What the user did with the dialog. */
    public enum Action {
        ACCEPTED,
        DISMISSED,
        IGNORED
    }

    /** The dialog was shown and answered. */
    public static final class Shown {
        public final Action action;

        public Shown(Action action) {
            this.action = action;
        }
    }

    private UpdateDialog() {
    }
}
