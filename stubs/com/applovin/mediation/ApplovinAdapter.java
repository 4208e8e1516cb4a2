// Stand-in for an AdMob mediation adapter (not served): the AppLovin adapter's extras receiver, known here by its class name.
package com.applovin.mediation;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class ApplovinAdapter implements MediationExtrasReceiver {
}
