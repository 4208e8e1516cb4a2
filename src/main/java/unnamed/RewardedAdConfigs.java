/*
 * Static shortcuts that ask a RewardedInterstitialAdApi for a new load-config builder or
 * show-config builder and return it as received.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

public final class RewardedAdConfigs {
    public static Ad.LoadConfigBuilder loadAdConfig(RewardedInterstitialAdApi api) {
        return api.buildLoadAdConfig();
    }

    public static FullScreenAd.ShowConfigBuilder showAdConfig(RewardedInterstitialAdApi api) {
        return api.buildShowAdConfig();
    }
}
