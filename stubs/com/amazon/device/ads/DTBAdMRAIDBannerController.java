// Stand-in for Amazon APS / DTB (aps-sdk, not served): a banner's MRAID controller; the SDK's queued steps: h sets properties, u attaches the view, the others end the ad.
package com.amazon.device.ads;

import android.view.View;

import java.util.Map;

public class DTBAdMRAIDBannerController extends MraidController {
    public static void h(DTBAdMRAIDBannerController controller, Map<String, Object> properties) {
        controller.setProperties(properties);
    }

    public static void u(DTBAdMRAIDBannerController controller, View view) {
        controller.attach(view);
    }

    public static void i(DTBAdMRAIDBannerController controller) {
        controller.close();
    }

    public static void j(DTBAdMRAIDBannerController controller) {
        controller.close();
    }

    public static void k(DTBAdMRAIDBannerController controller) {
        controller.close();
    }

    public static void m(DTBAdMRAIDBannerController controller) {
        controller.close();
    }

    public static void p(DTBAdMRAIDBannerController controller) {
        controller.close();
    }
}
