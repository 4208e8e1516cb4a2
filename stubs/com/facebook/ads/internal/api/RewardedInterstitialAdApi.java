// Stand-in for Meta Audience Network's rewarded interstitial ad API (6.x): the served SDK (5.8.0) lacks it and no
// 6.x is served. It is the full-screen ad interface as 5.8.0's other ad APIs (RewardedVideoAdApi) are; the app
// builds its load and show configs through FullScreenAd's members.
package com.facebook.ads.internal.api;

import com.facebook.ads.FullScreenAd;

public interface RewardedInterstitialAdApi extends FullScreenAd {
}
