/*
 * Adapts a NativeAd2 into an AdxAd. It passes the ad's title, description, image URLs and unit id,
 * plus the key's id and placement, to the superclass. Its id and enabled flag come from the ad's
 * adapter config.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class NativeAdAdapter extends AdxAd implements Keyed {
    @NonNull
    public final AdapterConfig adapterConfig;

    public NativeAdAdapter(@NonNull NativeAd2 nativeAd, @NonNull String source, int position, @NonNull com.opera.android.ads.AdViewHolder.AdLoadFlags flags, @NonNull AdRequestKey key) {
        super(nativeAd.title, nativeAd.description, nativeAd.bigImageUrl, nativeAd.smallImageUrl, source, nativeAd.unitId, nativeAd, flags, false, key.id, key.placement);
        String.valueOf(position);
        this.adapterConfig = nativeAd.adapterConfig;
    }

    @Override
    @NonNull
    public final String getId() {
        return this.adapterConfig.id;
    }

    @Override
    public final boolean isEnabled() {
        return this.adapterConfig.enabled;
    }
}
