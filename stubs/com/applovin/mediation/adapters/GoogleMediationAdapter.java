// Stand-in for an AppLovin MAX mediation adapter (not served): known here by its class name.
package com.applovin.mediation.adapters;

public class GoogleMediationAdapter {
}
