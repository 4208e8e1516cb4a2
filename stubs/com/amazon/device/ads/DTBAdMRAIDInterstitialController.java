// Stand-in for Amazon APS / DTB (aps-sdk, not served): an interstitial's MRAID controller; with no ad service its queued steps end the ad.
package com.amazon.device.ads;

public class DTBAdMRAIDInterstitialController extends MraidController {
    public static void h(DTBAdMRAIDInterstitialController controller) {
        controller.close();
    }

    public static void i(DTBAdMRAIDInterstitialController controller) {
        controller.close();
    }

    public static void l(DTBAdMRAIDInterstitialController controller) {
        controller.close();
    }
}
