package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import com.opera.android.ads.PlaceholderAdView;
import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * Makes the view holders of the ad slots of a list: each ad view type gets the layout its network and size have
 * in the Listener, inflated under the Listener's theme overlay. A type without a layout (0) gets no holder, so the
 * next factory of the list is asked.
 */
public class AdPlacementHandler implements ItemViewFactory {

    /**
     * The layouts by network and size, 0 where the list shows no such ad. Positions 0, 4, 9 and 14 are 0 at every
     * caller: the small-ad theme overlay, the MAX full-screen layout, the fallback-ad layout and the placeholder
     * layout.
     */
    public static final class Listener {
        public final int smallTheme;
        public final int bigTheme;
        public final int admobSmall;
        public final int admobBig;
        public final int maxFullscreen;
        public final int maxSmall;
        public final int maxBig;
        public final int operaSmall;
        public final int operaBig;
        public final int fallback;
        public final int adxBig;
        public final int adxSmall;
        public final int adxLeads;
        public final int adxChoice;
        public final int placeholder;
        public final int adxInterScroller;

        public Listener(int smallTheme, int bigTheme, int admobSmall, int admobBig, int maxFullscreen, int maxSmall,
                int maxBig, int operaSmall, int operaBig, int fallback, int adxBig, int adxSmall, int adxLeads,
                int adxChoice, int placeholder, int adxInterScroller) {
            this.smallTheme = smallTheme;
            this.bigTheme = bigTheme;
            this.admobSmall = admobSmall;
            this.admobBig = admobBig;
            this.maxFullscreen = maxFullscreen;
            this.maxSmall = maxSmall;
            this.maxBig = maxBig;
            this.operaSmall = operaSmall;
            this.operaBig = operaBig;
            this.fallback = fallback;
            this.adxBig = adxBig;
            this.adxSmall = adxSmall;
            this.adxLeads = adxLeads;
            this.adxChoice = adxChoice;
            this.placeholder = placeholder;
            this.adxInterScroller = adxInterScroller;
        }
    }

    @NonNull
    public final Listener layouts;
    /** As the lists give it: true for the feed and the top news carousel, false for the related-articles carousel. */
    public final boolean isPortrait;
    @NonNull
    public final AdPlacement placement;
    /** The AdX holders draw their native ads compact (not expanded), as the minimal recommendation mode asks. */
    public final boolean shouldIgnoreAdAffinity;

    public AdPlacementHandler(@NonNull Listener layouts, boolean isPortrait, @NonNull AdPlacement placement,
            boolean shouldIgnoreAdAffinity) {
        this.layouts = layouts;
        this.isPortrait = isPortrait;
        this.placement = placement;
        this.shouldIgnoreAdAffinity = shouldIgnoreAdAffinity;
    }

    /** The layout of a view type, 0 if this list shows no such ad. */
    public final int layoutFor(int viewType) {
        Listener l = layouts;
        if (viewType == StandardAdView.SMALL_TYPE) return l.admobSmall;
        if (viewType == StandardAdView.BIG_TYPE) return l.admobBig;
        if (viewType == FullscreenNativeAd.SMALL_TYPE) return l.maxSmall;
        if (viewType == FullscreenNativeAd.BIG_TYPE) return l.maxBig;
        if (viewType == FullscreenNativeAd.FULLSCREEN_TYPE) return l.maxFullscreen;
        if (viewType == TrackedAdView.SMALL_TYPE) return l.operaSmall;
        if (viewType == TrackedAdView.BIG_TYPE) return l.operaBig;
        if (viewType == AdLayoutType.LAYOUT_SMALL) return l.adxSmall;
        if (viewType == AdLayoutType.LAYOUT_DEFAULT) return l.adxBig;
        if (viewType == AdLayoutType.LAYOUT_LEADS) return l.adxLeads;
        if (viewType == AdLayoutType.LAYOUT_SURVEY) return l.adxChoice;
        if (viewType == AdLayoutType.LAYOUT_INTERSTITIAL) return l.adxInterScroller;
        if (viewType == AdLayoutType.LAYOUT_FALLBACK) return l.fallback;
        if (viewType == PlaceholderAdView.VIEW_TYPE) return l.placeholder;
        return 0;
    }

    private static boolean isSmall(int viewType) {
        return viewType == StandardAdView.SMALL_TYPE || viewType == FullscreenNativeAd.SMALL_TYPE
                || viewType == TrackedAdView.SMALL_TYPE || viewType == AdLayoutType.LAYOUT_SMALL;
    }

    @Nullable
    @Override
    public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = layoutFor(viewType);
        if (layout == 0) return null;
        int theme = isSmall(viewType) ? layouts.smallTheme : layouts.bigTheme;
        Context context = theme != 0 ? new ContextThemeWrapper(parent.getContext(), theme) : parent.getContext();
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        if (viewType == PlaceholderAdView.VIEW_TYPE) {
            return new AdPlaceholderViewHolder(view, placement);
        }
        if (viewType == FullscreenNativeAd.SMALL_TYPE || viewType == FullscreenNativeAd.BIG_TYPE
                || viewType == FullscreenNativeAd.FULLSCREEN_TYPE) {
            // The MAX view takes the inflated card as its content, and sits in a card of its own.
            com.opera.android.custom_views.ExtraClickCardView card = new com.opera.android.custom_views.ExtraClickCardView(context, null);
            return new AdCardViewHolder(card, new MaxNativeAdCardHolder(card, view, placement));
        }
        if (viewType == StandardAdView.SMALL_TYPE || viewType == StandardAdView.BIG_TYPE
                || viewType == TrackedAdView.SMALL_TYPE || viewType == TrackedAdView.BIG_TYPE) {
            return new AdCardViewHolder(view, new NativeAdCardHolder(view, placement));
        }
        return new ListenerViewHolder(view, placement, shouldIgnoreAdAffinity);
    }
}
