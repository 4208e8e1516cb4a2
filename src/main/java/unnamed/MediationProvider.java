package unnamed;

import androidx.annotation.NonNull;

/** The ad SDK that mediates the other networks: Google Mobile Ads (AdMob) or AppLovin MAX. */
public enum MediationProvider {
    ADMOB("admob", AdNetwork.ADMOB),
    MAX("max", AdNetwork.MAX);

    /** The name AppLovin's SDK and the stored setting use. */
    @NonNull
    public final String key;

    /** The network whose deliveries this provider's SDK loads. */
    @NonNull
    public final AdNetwork network;

    MediationProvider(@NonNull String key, @NonNull AdNetwork network) {
        this.key = key;
        this.network = network;
    }

    /** Amazon APS bids come in through this provider's mediation (the APS AdMob custom events). */
    public final boolean supportsAps() {
        return this == ADMOB;
    }

    /** The provider the app mediates through now. */
    @NonNull
    public static MediationProvider current() {
        return MediationSettings.getInstance().provider;
    }

    public final boolean isAdMob() {
        return this == ADMOB;
    }
}
