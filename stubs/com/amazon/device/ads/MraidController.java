// Stand-in for Amazon APS / DTB (aps-sdk, not served): what the MRAID controllers share here; with no ad service, a controller's queued steps end its ad.
package com.amazon.device.ads;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

abstract class MraidController {
    final Map<String, Object> properties = new HashMap<>();
    View adView;
    boolean closed;

    void attach(View view) {
        adView = view;
    }

    void setProperties(Map<String, Object> values) {
        properties.putAll(values);
    }

    void close() {
        closed = true;
        View view = adView;
        adView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
