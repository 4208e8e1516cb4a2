package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.opera.android.ads.AdViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A native ad loaded through AppLovin MAX. Its loader renders it into a MaxNativeAdView; the
 * static maps remember which ad each view shows and the first visibility of the view's parts.
 */
public final class MaxNativeAdInstance extends AdViewHolder {
    @NonNull
    public static final WeakHashMap<MaxNativeAdView, WeakReference<MaxNativeAdInstance>> renderedViews = new WeakHashMap<>();
    @NonNull
    public static final WeakHashMap<MaxNativeAdView, WeakHashMap<View, Integer>> viewVisibilities = new WeakHashMap<>();

    @NonNull
    public final MaxNativeAdLoader loader;
    @NonNull
    public final MaxAd ad;
    @Nullable
    public final Double starRating;
    @Nullable
    public WeakReference<Activity> activityRef;

    public MaxNativeAdInstance(@NonNull MaxNativeAdLoader loader, @NonNull MaxAd ad, @Nullable String title,
            @Nullable String description, @Nullable String thumbUrl, @Nullable String advertiser,
            @NonNull String unitId, @Nullable String cta, int placementRank, @NonNull AdNetwork network,
            @NonNull AdFormat format, @NonNull AdLoadFlags flags, boolean enabled, @NonNull String requestId,
            @NonNull AdPlacementType placement, @Nullable Double rating) {
        super(unitId + ":" + placementRank, unitId, title, description, thumbUrl, advertiser, cta, network, format,
                flags, !enabled, requestId, placement);
        this.loader = loader;
        this.ad = ad;
        this.starRating = rating;
    }

    /** The clickable views of every MAX view this ad is rendered into. */
    @NonNull
    public final List<View> getRegisteredViews() {
        List<View> views = new ArrayList<>();
        for (Map.Entry<MaxNativeAdView, WeakReference<MaxNativeAdInstance>> e : renderedViews.entrySet()) {
            if (e.getValue().get() == this) views.addAll(e.getKey().getClickableViews());
        }
        return views;
    }

    /** Takes the ad out of every view it was rendered into, so their clicks no longer reach it. */
    public final void unregisterViews() {
        for (Map.Entry<MaxNativeAdView, WeakReference<MaxNativeAdInstance>> e : renderedViews.entrySet()) {
            if (e.getValue().get() == this) e.getKey().recycle();
        }
    }

    @Override
    public final void destroy() {
        unregisterViews();
        super.destroy();
        loader.destroy(ad);
    }
}
