package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * The stored-ad check of AdxAdProvider's background load (ActionRunner kind 2): a native Adx ad kept for
 * the unit is handed to the native ad at once (its texts and image, then onAdLoaded); without one
 * (none stored, expired, unreadable, not native) the ad is asked from the network.
 */
public final class ErrorAdapter3 implements Callback4<AdEvent2> {
    @NonNull
    public final NativeAd2 nativeAd;

    public ErrorAdapter3(@NonNull NativeAd2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onResult(AdEvent2 result) {
        Object value = result instanceof AdEvent2.Success ? ((AdEvent2.Success) result).value : null;
        if (!(value instanceof CachedAd.Result) || ((CachedAd.Result) value).items.isEmpty()) {
            nativeAd.load();
            return;
        }
        if (nativeAd.destroyed) {
            return;
        }
        JSONObject creative = ((CachedAd.Result) value).items.get(0).creative;
        nativeAd.title = creative.optString("title", null);
        nativeAd.description = creative.optString("description", null);
        nativeAd.callToAction = creative.optString("cta", null);
        nativeAd.hasCallToAction = nativeAd.callToAction != null;
        nativeAd.sponsor = creative.optString("sponsor", null);
        nativeAd.imageUrl = creative.optString("image", null);
        nativeAd.iconUrl = creative.optString("icon", null);
        AdxAdListener listener = nativeAd.listener;
        if (listener != null) {
            listener.onAdLoaded(nativeAd);
        }
    }
}
