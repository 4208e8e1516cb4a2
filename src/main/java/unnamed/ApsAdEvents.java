/*
 * Static hooks for the click, close, failure and load events of an APS ad and its listener. Every
 * body is empty, so each call does nothing.
 */
package unnamed;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.listeners.ApsAdListener;

public final class ApsAdEvents {
    public static void onAdClicked(ApsAdListener listener, ApsAd data) {
    }

    public static void onAdClosed(ApsAdListener listener, ApsAd data) {
    }

    public static void onAdFailed(ApsAdListener listener, ApsAd data) {
    }

    public static void onAdLoaded(ApsAdListener listener, ApsAd data) {
    }
}
