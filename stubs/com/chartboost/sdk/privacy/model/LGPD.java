// Stand-in for the Chartboost SDK (not served): the LGPD signal.
package com.chartboost.sdk.privacy.model;

public class LGPD extends DataUseConsent {
    public LGPD(boolean allowBehavioralTargeting) {
        super("lgpd", allowBehavioralTargeting);
    }
}
