package com.opera.android.snackbar;

/**
 * The callbacks of a message shown by SnackbarLayout.
 */
public final class Snackbar {
    private Snackbar() {
    }

    public interface Listener {
        void onShown();

        void onAction();

        void onDismissed(SnackbarData.DismissReason reason);
    }
}
