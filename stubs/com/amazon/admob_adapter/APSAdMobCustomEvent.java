// Stand-in for Amazon's AdMob adapter (aps-admob-adapter, not served): known here by its class name.
package com.amazon.admob_adapter;

public class APSAdMobCustomEvent {
}
