// Stand-in for Amazon APS / DTB (aps-sdk, not served): the SDK's interstitial activity; with no ad to show it closes.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Bundle;

public class DTBInterstitialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public static void a(DTBInterstitialActivity activity) {
        activity.finish();
    }
}
