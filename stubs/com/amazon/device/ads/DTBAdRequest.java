// Stand-in for Amazon APS / DTB (aps-sdk, not served): a bid request; with no ad service a started request just ends.
package com.amazon.device.ads;

public class DTBAdRequest {
    boolean stopped;

    public static void a(DTBAdRequest request) {
        request.stopped = true;
    }
}
