// Stand-in for Amazon APS / DTB (aps-sdk, not served): the metrics settings; with no server the local defaults stand, and a refresh only marks them current.
package com.amazon.device.ads;

public class DTBMetricsConfiguration {
    long refreshedAtMillis;

    public static void a(DTBMetricsConfiguration configuration) {
        configuration.refreshedAtMillis = System.currentTimeMillis();
    }
}
