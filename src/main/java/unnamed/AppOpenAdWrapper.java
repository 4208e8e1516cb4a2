package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.opera.android.ads.AdViewHolder;
import com.opera.android.ads.FullscreenAd;

/** A Google Mobile Ads app-open ad, shown over the whole activity. */
public final class AppOpenAdWrapper extends FullscreenAd implements ResponseHolder {
    @NonNull
    public final AppOpenAd appOpenAd;

    public AppOpenAdWrapper(@NonNull String unitId, @NonNull AdViewHolder.AdLoadFlags flags,
            @NonNull AppOpenAd appOpenAd, int rank, @NonNull AdRequestTracker requestTracker, boolean enabled,
            @NonNull String requestId, @NonNull AdPlacementType placement) {
        super(AdNetwork.ADMOB, AdFormat.APPOPEN, unitId, flags, rank, requestTracker, enabled, requestId, placement);
        this.appOpenAd = appOpenAd;
        appOpenAd.setFullScreenContentCallback(new FullScreenCallback(this));
        appOpenAd.setOnPaidEventListener(new PaidEventLogger(this));
    }

    @Nullable
    @Override
    public final ResponseInfo getResponseInfo() {
        return appOpenAd.getResponseInfo();
    }

    @Override
    public final long getCacheDuration() {
        return AdHelper.getCacheDuration(this);
    }

    @Override
    public final void destroy() {
        appOpenAd.setFullScreenContentCallback(null);
        appOpenAd.setOnPaidEventListener(null);
        super.destroy();
    }

    @Override
    public final void show(@NonNull Activity activity) {
        appOpenAd.show(activity);
    }

    @Override
    public final boolean isReady() {
        return !isExpired();
    }
}
