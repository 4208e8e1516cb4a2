// Stand-in for the Usercentrics consent SDK (not served): custom service hosts: a aggregator, b config, c tracking, d consent API.
package com.usercentrics.sdk;

public final class UsercentricsDomains {
    public final String a;
    public final String b;
    public final String c;
    public final String d;

    public UsercentricsDomains(String aggregatorUrl, String configUrl, String trackingUrl, String consentApiUrl) {
        this.a = aggregatorUrl;
        this.b = configUrl;
        this.c = trackingUrl;
        this.d = consentApiUrl;
    }

    /** Whether every custom host is set, so that they replace the default ones. */
    public boolean a() {
        return !isBlank(a) && !isBlank(b) && !isBlank(c) && !isBlank(d);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
