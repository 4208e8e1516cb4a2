// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): a native ad's assets; no ad service here, so none is ever loaded.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

import java.util.List;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract List<Image> getImages();

    public abstract String getCallToAction();

    public abstract Double getStarRating();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
