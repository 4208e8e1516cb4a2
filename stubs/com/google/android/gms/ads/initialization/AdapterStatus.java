// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): one mediation adapter's initialization state.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    State getInitializationState();

    String getDescription();

    int getLatency();

    enum State {
        NOT_READY,
        READY
    }
}
