// Stand-in for an AdMob mediation adapter (not served): the AdMob network's own adapter, known here by its class name.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
