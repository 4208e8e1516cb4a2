/*
 * Holds one NativeAdView, fixed at construction, to pass around as a single value.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdHolder {
    @NonNull
    public final NativeAdView adView;

    public NativeAdHolder(@NonNull NativeAdView adView) {
        this.adView = adView;
    }
}
