/*
 * Supplies ads for one placement, limited to expandable-card ads. The factory builds a variant
 * view only for a matching AdxAd. The listener keeps matching sponsored ads that are unconsumed
 * and releases every other ad it is handed. createAdContent picks the configured ad unit from the
 * placement. The same matching test, isExpandableCardAd, is shared by the factory and the
 * listener.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdListener2;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.PageAdSection;

public final class ExpandableCardSection extends PageAdSection.AdProvider {

    /**
     * This is the placement this provider serves. Every match compares an ad unit's placement
     * against it.
     */
    @NonNull
    public final AdPlacementType adSection;

    @NonNull
    public final PageAdSection.AdFactory adFactory = new PageAdSection.AdFactory() {
        @Override
        @Nullable
        public AdInstance createAd(@NonNull AdInstance2 ad, @NonNull AdConfigLoader.AdUnit adUnit,
                            @NonNull AdRequestTracker adRequestTracker,
                            @NonNull AdListener2.CompositeAdListener compositeAdListener) {
            // Any ad that is not a matching AdxAd gets null from this factory.
            if (isExpandableCardAd(ExpandableCardSection.this, ad, adUnit) && ad instanceof AdxAd) {
                return new AdLayoutVariantView((AdxAd) ad, adUnit, adRequestTracker,
                        compositeAdListener);
            }
            return null;
        }
    };

    @NonNull
    public final PageAdSection.AdListener adListener = new PageAdSection.AdListener() {
        @Override
        public void handleAd(@NonNull AdInstance adPreloadWrapper, boolean isSponsoredAd) {
            // The source ad is retained only when all four conditions hold. In every other case
            // the wrapper is released, so non-matching or already-consumed ads are not kept.
            if (isSponsoredAd && adPreloadWrapper.sourceAd != null && !adPreloadWrapper.isConsumed()
                    && isExpandableCardAd(ExpandableCardSection.this, adPreloadWrapper.sourceAd, adPreloadWrapper.adUnit)) {
                adPreloadWrapper.sourceAd.retain();
            } else {
                adPreloadWrapper.release();
            }
        }
    };

    /**
     * This instance is handed out by getViewHolderFactory.
     */
    @NonNull
    public final MastheadAdViewHolderFactory adRequester = new MastheadAdViewHolderFactory();

    public ExpandableCardSection(@NonNull AdPlacementType adSection) {
        super(null);
        this.adSection = adSection;
    }

    /**
     * Returns true only when the unit's placement is this section's placement and the ad is an
     * AdxAd whose creative is non-null and has the NATIVE_EXPANDABLE_CARD format. It is static and
     * takes the section explicitly, so the anonymous factory and listener can both call it.
     */
    public static boolean isExpandableCardAd(ExpandableCardSection section, AdInstance2 ad, AdConfigLoader.AdUnit adUnit) {
        return adUnit.placement == section.adSection && ad instanceof AdxAd
                && ((AdxAd) ad).creative != null
                && ((AdxAd) ad).creative.format == AdFormat2.NATIVE_EXPANDABLE_CARD;
    }

    @NonNull
    @Override
    public final PageAdSection.AdFactory getAdFactory() {
        return adFactory;
    }

    @Nullable
    @Override
    public final AdContent createAdContent(@Nullable Activity activity) {
        // A disabled placement yields no content, and the ad config is not read.
        if (!adSection.isEnabled()) {
            return null;
        }
        AdsFacade facade = App.adsFacade();
        AdConfigLoader loader = facade.getConfigLoader();

        AdConfigLoader.RefreshableAdUnit adUnit;
        // The choice depends on the placement's enum ordinal: 22, 23 and 24 pick the top, bottom
        // and fullscreen units. Reordering the enum constants would change the unit chosen. Any
        // other ordinal passes a null unit on to createAdContent.
        switch (adSection.ordinal()) {
            case 22:
                adUnit = loader.getConfig().topUnit;
                break;
            case 23:
                adUnit = loader.getConfig().bottomUnit;
                break;
            case 24:
                adUnit = loader.getConfig().fullscreenUnit;
                break;
            default:
                adUnit = null;
        }
        return facade.createAdContent(adUnit, null, activity);
    }

    @NonNull
    @Override
    public final ItemViewFactory getViewHolderFactory() {
        return adRequester;
    }

    @NonNull
    @Override
    public final PageAdSection.AdListener getAdListener() {
        return adListener;
    }
}
