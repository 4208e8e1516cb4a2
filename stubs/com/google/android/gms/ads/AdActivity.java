// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): the SDK's full-screen ad activity; with no ad to show it closes at once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
