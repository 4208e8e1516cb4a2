package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdViewHolder;

/** An Adx video (VAST) ad for an instream video placement: the native ad that carries the media. */
public final class AdxMediaAssets extends AdViewHolder {
    @NonNull
    public final NativeAd2 nativeAd;

    public AdxMediaAssets(@NonNull NativeAd2 nativeAd, @NonNull String unitId, int rank, @NonNull AdLoadFlags flags,
            @NonNull AdRequestKey key) {
        super(unitId + ":" + rank, unitId, nativeAd.title, nativeAd.description, nativeAd.imageUrl, nativeAd.sponsor,
                nativeAd.callToAction, AdNetwork.ADX, AdFormat.NATIVE, flags, false, key.id, key.placement);
        this.nativeAd = nativeAd;
    }

    @Override
    public final void destroy() {
        nativeAd.destroy();
        super.destroy();
    }
}
