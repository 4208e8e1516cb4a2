package com.opera.android.browser.obml;

import androidx.annotation.NonNull;

/**
 * Stand-in for the native OBML engine's traffic router (the engine is not part of this build). The
 * engine maps a site to the server slot that routes its traffic; without the engine no site has a
 * slot, so every site answers -1 ("no slot") and Platform.connectSlots adds none.
 */
public final class TrafficRouter {
    private TrafficRouter() {
    }

    public static int getSlot(@NonNull String url) {
        return -1;
    }
}
