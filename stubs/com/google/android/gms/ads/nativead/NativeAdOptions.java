// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): the options of a native ad request.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    final boolean requestMultipleImages;
    final int adChoicesPlacement;
    final int mediaAspectRatio;

    NativeAdOptions(Builder builder) {
        requestMultipleImages = builder.requestMultipleImages;
        adChoicesPlacement = builder.adChoicesPlacement;
        mediaAspectRatio = builder.mediaAspectRatio;
    }

    public static final class Builder {
        boolean requestMultipleImages;
        int adChoicesPlacement = 1;
        int mediaAspectRatio;

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            adChoicesPlacement = placement;
            return this;
        }

        public Builder setMediaAspectRatio(int ratio) {
            mediaAspectRatio = ratio;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
