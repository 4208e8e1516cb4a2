// Stand-in for the Usercentrics consent SDK (not served): a TCF vendor: d id, g name, a consent, e legitimate-interest consent, m and n whether each toggle is shown.
package com.usercentrics.sdk.services.tcf.interfaces;

public final class TCFVendor {
    public final int d;
    public final String g;
    public final Boolean a;
    public final Boolean e;
    public final boolean m;
    public final boolean n;

    public TCFVendor(int id, String name, Boolean consent, Boolean legitimateInterestConsent, boolean showConsentToggle,
            boolean showLegitimateInterestToggle) {
        this.d = id;
        this.g = name;
        this.a = consent;
        this.e = legitimateInterestConsent;
        this.m = showConsentToggle;
        this.n = showLegitimateInterestToggle;
    }
}
