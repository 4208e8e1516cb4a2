// Stand-in for an AdMob mediation adapter (not served): the AppLovin adapter, known here by its class name.
package com.google.ads.mediation.applovin;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class AppLovinMediationAdapter implements MediationExtrasReceiver {
}
