package com.opera.android.bream;

/** Bream's events, as BreamStateListener listens to them. */
public final class BreamEvents {
    private BreamEvents() {
    }

    /** Hears Bream being turned on or off. */
    public interface Listener {
        void onStateChanged(boolean enabled);
    }
}
