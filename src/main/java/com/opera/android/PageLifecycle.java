package com.opera.android;

/** The start and stop of the screen a page is shown on, for the page parts that follow it. */
public final class PageLifecycle {
    /** Told when the screen of the page starts and stops. */
    public interface Listener {
        void onStart();

        void onStop();
    }

    private PageLifecycle() {
    }
}
