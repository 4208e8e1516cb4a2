package com.opera.android.ads;

/** Told when an ad first becomes visible in the feed (AdVisibilityListener). */
public interface AdsManager {
    void notifyVisible(AdInstance ad);
}
