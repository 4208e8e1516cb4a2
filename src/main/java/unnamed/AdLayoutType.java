/*
 * Picks a view layout id for an ad when it is built and reports it through getLayoutType. Six
 * layout ids are fetched from AdInstance.nextViewType when the class loads. An AdxAd is mapped by
 * the creative format of its native ad, with the ad unit's text style deciding between the default
 * and small layouts. An AdFallbackAd always gets LAYOUT_FALLBACK. The chosen id goes into a final
 * field, so it never changes after construction.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdListener2;

public final class AdLayoutType extends BaseAdView {
    public static final int LAYOUT_DEFAULT;
    public static final int LAYOUT_FALLBACK;
    public static final int LAYOUT_INTERSTITIAL;
    public static final int LAYOUT_LEADS;
    public static final int LAYOUT_SMALL;
    public static final int LAYOUT_SURVEY;
    public final int layoutType;
    @Nullable
    public Bundle extras;

    static {
        // The ids are taken in this order at class load, so reordering these calls can change
        // which value each constant receives.
        LAYOUT_SMALL = AdInstance.nextViewType();
        LAYOUT_DEFAULT = AdInstance.nextViewType();
        LAYOUT_LEADS = AdInstance.nextViewType();
        LAYOUT_SURVEY = AdInstance.nextViewType();
        LAYOUT_INTERSTITIAL = AdInstance.nextViewType();
        LAYOUT_FALLBACK = AdInstance.nextViewType();
    }

    public AdLayoutType(@NonNull AdxAd adxAd, @NonNull AdConfigLoader.AdUnit adUnit, @NonNull AdRequestTracker adSlot, @NonNull AdListener2 adListener) {
        super(adxAd, adUnit, adSlot, adListener);
        int layoutType;
        NativeAd2 adTypeInfo = adxAd.nativeAd;
        // format stays null when the ad has no native ad, which leads to the default branch and
        // the text-style check.
        AdCreativeType format = null;
        if (adTypeInfo != null) {
            format = adTypeInfo.format;
        }
        if (format == AdCreativeType.LEADS) {
            layoutType = LAYOUT_LEADS;
        } else if (format == AdCreativeType.POLL || format == AdCreativeType.SURVEY_SINGLE_CHOICE || format == AdCreativeType.SURVEY_MULTIPLE_CHOICE || format == AdCreativeType.SURVEY_FEW_QUESTIONS) {
            layoutType = LAYOUT_SURVEY;
        } else if (format == AdCreativeType.NATIVE_INTERSTITIAL) {
            layoutType = LAYOUT_INTERSTITIAL;
        } else {
            layoutType = LAYOUT_DEFAULT;
            // Only a missing format or one without its own layout can be shrunk to LAYOUT_SMALL.
            // Formats that have their own layout keep LAYOUT_DEFAULT.
            if (format == null || !format.hasOwnLayout()) {
                TextSize big = TextSize.BIG;
                TextSize small = TextSize.SMALL;
                TextSize style = adUnit.style;
                // The expression equals small only when style is SMALL. For example, SMALL gives
                // LAYOUT_SMALL, while BIG or null keeps LAYOUT_DEFAULT.
                if ((style == small ? style : big) == small) {
                    layoutType = LAYOUT_SMALL;
                }
            }
        }
        this.layoutType = layoutType;
    }

    public AdLayoutType(@NonNull AdFallbackAd adFallbackAd, @NonNull AdConfigLoader.AdUnit adUnit, @NonNull AdRequestTracker adSlot, @NonNull AdListener2 adListener) {
        super(adFallbackAd, adUnit, adSlot, adListener);
        this.layoutType = LAYOUT_FALLBACK;
    }

    @Override // unnamed.BaseAdView
    public final int getLayoutType() {
        return this.layoutType;
    }
}
