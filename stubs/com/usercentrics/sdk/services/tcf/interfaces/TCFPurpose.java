// Stand-in for the Usercentrics consent SDK (not served): a TCF purpose: c id, e consent, g legitimate-interest consent, h and i whether each toggle is shown.
package com.usercentrics.sdk.services.tcf.interfaces;

public final class TCFPurpose {
    public final int c;
    public final Boolean e;
    public final Boolean g;
    public final boolean h;
    public final boolean i;

    public TCFPurpose(int id, Boolean consent, Boolean legitimateInterestConsent, boolean showConsentToggle,
            boolean showLegitimateInterestToggle) {
        this.c = id;
        this.e = consent;
        this.g = legitimateInterestConsent;
        this.h = showConsentToggle;
        this.i = showLegitimateInterestToggle;
    }

    public int getId() {
        return c;
    }
}
