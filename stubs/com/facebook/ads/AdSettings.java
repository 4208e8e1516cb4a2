// Stand-in for Meta Audience Network's AdSettings (6.x API): the served SDK (5.8.0) lacks setDataProcessingOptions
// and no 6.x is served. The member the app calls keeps the options for the ad SDK to read; the members the served
// SDK's own classes call (NativeAdViewAttributes, InitSettingsBuilder) hand on to its AdInternalSettings, as 5.8.0 does.
package com.facebook.ads;

import com.facebook.ads.internal.settings.AdInternalSettings;

public class AdSettings {
    private static String[] dataProcessingOptions = new String[0];
    private static int dataProcessingCountry;
    private static int dataProcessingState;

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options != null ? options.clone() : new String[0];
        dataProcessingCountry = country;
        dataProcessingState = state;
    }

    public static boolean isVideoAutoplay() {
        return AdInternalSettings.isVideoAutoplay();
    }

    public static boolean isVideoAutoplayOnMobile() {
        return AdInternalSettings.isVideoAutoplayOnMobile();
    }

    public static void setMediationService(String service) {
        AdInternalSettings.setMediationService(service);
    }
}
