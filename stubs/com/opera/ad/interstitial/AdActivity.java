// Stand-in for the Opera Ads SDK (not served): the activity the SDK shows its full-screen ads in. The SDK's own
// screens are not rebuilt; the app's code only starts other activities from it and finishes it.
package com.opera.ad.interstitial;

import android.app.Activity;

public class AdActivity extends Activity {
}
