/*
 * Ad card that shows AppLovin MAX native ads inside the shared ad card layout. The constructor
 * maps the holder's headline, body, source, icon, media and ad-options views to a
 * MaxNativeAdViewBinder. It then builds a MaxNativeAdView that also treats the call-to-action
 * button as clickable, and adds it to the card. bindAd renders an ad into that view unless the
 * same ad is still rendered there. It relies on two static weak maps of MaxNativeAdInstance: one
 * from each view to the ad last rendered in it, and one from each view to the original
 * visibilities of its asset views. Then it updates the ad's activity reference, star rating and
 * call-to-action button.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdInstance2;
import com.opera.android.custom_views.ExtraClickButton;
import com.opera.android.custom_views.ExtraClickCardView;
import com.opera.android.custom_views.ExtraClickTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class MaxNativeAdCardHolder extends AdCardHolder {
    /**
     * Computed once when the class loads; used as both the width and the height of the options
     * container.
     */
    public static final int OPTIONS_ICON_SIZE = (int) DimenUtil.dpToPx(25);

    @NonNull
    public final MaxNativeAdView nativeAdView;

    @NonNull
    public final ExtraClickCardView cardView2;

    public MaxNativeAdCardHolder(@NonNull ExtraClickCardView cardView, @NonNull View view,
                                 @NonNull AdPlacement adPlacement) {
        super(cardView, view, adPlacement);
        // Kept to find the hosting activity in bindAd.
        this.cardView2 = cardView;

        // Without a headline the body view is used as the title
        ExtraClickTextView titleView = headlineView;
        ExtraClickTextView bodyView = this.bodyView;
        // Example: a layout with body text but no headline binds the body view as MAX's title and
        // leaves the body slot unset.
        if (titleView == null) {
            titleView = bodyView;
            bodyView = null;
        }

        // Container for the ad options view
        FrameLayout privacyOptionsIcon = new FrameLayout(cardView.getContext());
        // This id matches setOptionsContentViewGroupId below, so MAX places its options view in
        // this frame.
        privacyOptionsIcon.setId(R.id.applovin_max_ad_options_view_container_id);
        privacyOptionsIcon.setLayoutParams(new FrameLayout.LayoutParams(OPTIONS_ICON_SIZE, OPTIONS_ICON_SIZE));
        ViewGroup adChoicesContainer = this.adChoicesContainer;
        // Without an ad-choices container, the frame is never added to the layout.
        if (adChoicesContainer != null) {
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(privacyOptionsIcon);
        }

        // A slot gets -1 when its view is missing, has no id or is not of the type MAX expects for
        // that slot.
        MaxNativeAdViewBinder viewBinder = new MaxNativeAdViewBinder.Builder(view)
                .setTitleTextViewId(getViewIdIfAssignable(titleView, TextView.class))
                .setBodyTextViewId(getViewIdIfAssignable(bodyView, TextView.class))
                .setAdvertiserTextViewId(getViewIdIfAssignable(sourceView, TextView.class))
                .setIconImageViewId(getViewIdIfAssignable(sourceIconView, ImageView.class))
                .setMediaContentViewGroupId(getViewIdIfAssignable(imageView, ViewGroup.class))
                .setOptionsContentViewGroupId(R.id.applovin_max_ad_options_view_container_id)
                .build();

        // The regular `MaxNativeAdView` with the call to action button added to the clickable views.
        nativeAdView = new MaxNativeAdView(viewBinder, cardView.getContext()) {
            @NonNull
            @Override
            public final List<View> getClickableViews() {
                // The base list is copied before adding, so the superclass list is not changed.
                final List<View> clickableViews = new ArrayList<>(super.getClickableViews());
                clickableViews.add(MaxNativeAdCardHolder.this.callToActionButton);
                return clickableViews;
            }
        };

        cardView.addView(nativeAdView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        ));
    }

    /**
     * Returns the view's id only when it has one and its class is clazz or a subclass; for
     * example, a plain ImageView checked against ViewGroup gives -1. A null view gives -1 before
     * getClass is reached.
     */
    public static int getViewIdIfAssignable(@Nullable View view, @NonNull Class<? extends View> clazz) {
        final int viewId = view != null ? view.getId() : -1;
        return viewId != -1 && clazz.isAssignableFrom(view.getClass()) ? viewId : -1;
    }

    @Override
    public final int getContentLayout() {
        return R.layout.applovin_max_ad_media;
    }

    @Override
    public final void bindAd(@NonNull AdInstance adData, @NonNull AdInstance2 adInstance, @NonNull TextSize favsSize,
                       @NonNull View.OnClickListener cardClickListener) {
        super.bindAd(adData, adInstance, favsSize, cardClickListener);
        // The instance must be a MaxNativeAdInstance; any other subclass throws ClassCastException
        // here.
        final MaxNativeAdInstance maxAd = (MaxNativeAdInstance) adInstance;

        // Clear the icon left from a previous ad
        if (sourceIconView != null) {
            sourceIconView.setImageDrawable(null);
        }

        WeakHashMap<MaxNativeAdView, WeakReference<MaxNativeAdInstance>> registeredViews =
                MaxNativeAdInstance.renderedViews;
        MaxNativeAdView nativeAdView = this.nativeAdView;

        final WeakReference<MaxNativeAdInstance> previousNativeAd = registeredViews.get(nativeAdView);
        final MaxNativeAdInstance lastAd = previousNativeAd != null ? previousNativeAd.get() : null;

        // Nothing to render if this ad was rendered into this view and one of its views is still inside it
        boolean alreadyRendered = false;
        // Example: rebinding the same ad after a scroll, with its registered views still under
        // nativeAdView, skips the whole render block.
        if (lastAd == maxAd) {
            for (View registeredView : maxAd.getRegisteredViews()) {
                if (ViewUtils.hasAncestor(registeredView, nativeAdView)) {
                    alreadyRendered = true;
                    break;
                }
            }
        }

        if (!alreadyRendered) {
            maxAd.unregisterViews();

            // Removes entries that map other views to this ad, so after the put below the ad is
            // linked to this view only.
            for (Iterator<WeakReference<MaxNativeAdInstance>> it = registeredViews.values().iterator();
                    it.hasNext(); ) {
                final WeakReference<MaxNativeAdInstance> ref = it.next();
                if (ref.get() == maxAd) {
                    it.remove();
                }
            }

            // A different ad that was in this view before also loses its registered views.
            if (lastAd != null && lastAd != maxAd) {
                lastAd.unregisterViews();
            }

            // Disable touch events
            Collection<View> clickableViews = nativeAdView.getClickableViews();
            // Clears touch, click and long-click listeners that an earlier render left on the
            // clickable views.
            for (View clickableView : clickableViews) {
                if (clickableView != null) {
                    clickableView.setOnTouchListener(null);
                    clickableView.setOnClickListener(null);
                    clickableView.setOnLongClickListener(null);
                }
            }

            // Collect the asset views that are present
            Collection<View> possiblyDetachedViews = Arrays.asList(
                    nativeAdView.getTitleTextView(), nativeAdView.getBodyTextView(),
                    nativeAdView.getAdvertiserTextView(), nativeAdView.getIconImageView(),
                    nativeAdView.getMediaContentViewGroup(), nativeAdView.getOptionsContentViewGroup(),
                    nativeAdView.getStarRatingContentViewGroup(), nativeAdView.getCallToActionButton()
            );
            List<View> myPossiblyDetachedViews = new ArrayList<>();
            for (View view : possiblyDetachedViews) {
                if (view == null) {
                    continue;
                }
                myPossiblyDetachedViews.add(view);
            }

            // Remember the original visibility of the views on first use and restore it on later ones
            final WeakHashMap<View, Integer> concurrentPossiblyDetachedViews =
                    MaxNativeAdInstance.viewVisibilities.get(nativeAdView);
            // The first bind of a view stores each present asset view's visibility; later binds
            // restore it, using VISIBLE for a view that was not stored, so hiding from an earlier
            // render does not carry over.
            if (concurrentPossiblyDetachedViews == null) {
                final WeakHashMap<View, Integer> noHardReferences = new WeakHashMap<>();
                MaxNativeAdInstance.viewVisibilities.put(nativeAdView, noHardReferences);
                for (View nativeAdChild : myPossiblyDetachedViews) {
                    noHardReferences.put(nativeAdChild, nativeAdChild.getVisibility());
                }
            } else {
                for (View nativeAdChild : myPossiblyDetachedViews) {
                    final Integer visibility = concurrentPossiblyDetachedViews.get(nativeAdChild);
                    nativeAdChild.setVisibility(visibility != null ? visibility : View.VISIBLE);
                }
            }

            // The view is recycled before rendering, and the mapping is recorded only after the
            // render.
            nativeAdView.recycle();
            maxAd.loader.render(nativeAdView, maxAd.ad);
            registeredViews.put(nativeAdView, new WeakReference<>(maxAd));
        }

        final Activity activity = ViewUtils.getActivity(cardView2);
        // The activity reference is replaced only when the card's activity differs from the stored
        // one, and it is cleared when the card has no activity.
        if (activity != null && (maxAd.activityRef == null || maxAd.activityRef.get() != activity)) {
            maxAd.activityRef = new WeakReference<>(activity);
        } else if (activity == null) {
            maxAd.activityRef = null;
        }

        setStarRating(maxAd.starRating, 3);

        final String title = adInstance.cta;
        final ExtraClickButton callToActionButton = this.callToActionButton;
        callToActionButton.setText(title);
        // The listener is attached once per holder; later binds reuse it and only change the text.
        if (!callToActionButton.hasOnClickListeners()) {
            callToActionButton.setOnClickListener(
                    ThrottledClickListener.throttle(new ClickListener(this, 4))
            );
        }
    }

    /**
     * Nothing is done here; the MAX render in bindAd fills the bound views.
     */
    @Override
    public final void bindContent(@NonNull AdInstance2 adInstance) {
        // NO-OP
    }

    @Override
    public final void bindDetails(@NonNull AdInstance2 adInstance) {
        // NO-OP
    }
}
