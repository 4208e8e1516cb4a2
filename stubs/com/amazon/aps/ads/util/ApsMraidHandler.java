// Stand-in for Amazon APS / DTB (aps-sdk, not served): an MRAID handler; with no ad service its queued step ends the ad.
package com.amazon.aps.ads.util;

public class ApsMraidHandler {
    boolean closed;

    public static void e(ApsMraidHandler handler) {
        handler.closed = true;
    }
}
