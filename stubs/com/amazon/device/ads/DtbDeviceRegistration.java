// Stand-in for Amazon APS / DTB (aps-sdk, not served): device registration; with no server it only records when it was asked for.
package com.amazon.device.ads;

public final class DtbDeviceRegistration {
    static long lastRegistrationMillis;

    private DtbDeviceRegistration() {
    }

    public static void a() {
        lastRegistrationMillis = System.currentTimeMillis();
    }
}
