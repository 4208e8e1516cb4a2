// Stand-in for Amazon APS / DTB (aps-sdk, not served): the APS interstitial activity; with no ad to show it closes.
package com.amazon.aps.ads.activity;

import android.app.Activity;
import android.os.Bundle;

public class ApsInterstitialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public static void a(ApsInterstitialActivity activity) {
        activity.finish();
    }

    public static void b(ApsInterstitialActivity activity) {
        activity.finish();
    }
}
