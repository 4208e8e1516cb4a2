/*
 * Static helpers that ask an interstitial ad API for its load and show config builders. Each
 * returns what the given API builds, with no further setup.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

public final class InterstitialAdConfigs {

    public static Ad.LoadConfigBuilder createLoadConfig(InterstitialAdApi adApi) {
        return adApi.buildLoadAdConfig();
    }

    public static FullScreenAd.ShowConfigBuilder createShowConfig(InterstitialAdApi adApi) {
        return adApi.buildShowAdConfig();
    }
}
