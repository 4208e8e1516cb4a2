/*
 * Defines the callbacks an ad gets through its life in a feed: attach and detach, impression and
 * removal, resume and pause, and update. CompositeAdListener passes each callback on to a list of
 * listeners. EmptyAdListener gives empty bodies for every callback except onAdImpression, so each
 * subclass must supply that one. ReportingAdListener does this by sending impression analytics
 * events and then marking the ad as reported.
 */
package com.opera.android.ads;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import com.opera.android.EventDispatcher2;

import unnamed.AdConfigLoader;
import unnamed.AdImpressionEvent;
import unnamed.AdNetwork;
import unnamed.AdPlacementType;
import unnamed.FeedAdImpressionEvent;
import unnamed.InFeedAd;

/**
 * Receives state changes of ads.
 */
public interface AdListener2 {
    void onAdAttached(@NonNull AdInstance adInstance);
    void onAdDetached(@NonNull AdInstance adInstance);

    void onAdImpression(@NonNull AdInstance adInstance);
    void onAdRemoved(@NonNull AdInstance adInstance);

    void onAdResumed(@NonNull AdInstance adInstance);
    void onAdPaused(@NonNull AdInstance adInstance);

    void onAdUpdated(@NonNull AdInstance adInstance);

    final class CompositeAdListener implements AdListener2 {

        /**
         * The caller's list is stored as given, not copied, so listeners added to or removed from
         * it later are also called. Calls go in list order.
         */
        @NonNull
        public final ArrayList<AdListener2> listeners;

        public CompositeAdListener(@NonNull ArrayList<AdListener2> listeners) {
            this.listeners = listeners;
        }

        @Override
        public final void onAdAttached(@NonNull AdInstance adInstance) {
            // Every composite method loops the same way. An exception thrown by one listener stops
            // the loop, so the listeners after it are skipped.
            for (AdListener2 listener : listeners) listener.onAdAttached(adInstance);
        }

        @Override
        public final void onAdDetached(@NonNull AdInstance adInstance) {
            for (AdListener2 listener : listeners) listener.onAdDetached(adInstance);
        }

        @Override
        public final void onAdImpression(@NonNull AdInstance adInstance) {
            for (AdListener2 listener : listeners) listener.onAdImpression(adInstance);
        }

        @Override
        public final void onAdRemoved(@NonNull AdInstance adInstance) {
            for (AdListener2 listener : listeners) listener.onAdRemoved(adInstance);
        }

        @Override
        public final void onAdResumed(@NonNull AdInstance adInstance) {
            for (AdListener2 listener : listeners) listener.onAdResumed(adInstance);
        }

        @Override
        public final void onAdPaused(@NonNull AdInstance adInstance) {
            for (AdListener2 listener : listeners) listener.onAdPaused(adInstance);
        }

        @Override
        public final void onAdUpdated(@NonNull AdInstance adInstance) {
            for (AdListener2 listener : listeners) listener.onAdUpdated(adInstance);
        }
    }

    /**
     * Abstract because onAdImpression is left unimplemented.
     */
    abstract class EmptyAdListener implements AdListener2 {
        @Override
        public void onAdAttached(@NonNull AdInstance adInstance) {}

        @Override
        public void onAdDetached(@NonNull AdInstance adInstance) {}

        @Override
        public void onAdRemoved(@NonNull AdInstance adInstance) {}

        @Override
        public void onAdResumed(@NonNull AdInstance adInstance) {}

        @Override
        public void onAdPaused(@NonNull AdInstance adInstance) {}

        @Override
        public void onAdUpdated(@NonNull AdInstance adInstance) {}
    }

    /**
     * Reports an impression only once the ad counts as eligible.
     */
    class ReportingAdListener extends EmptyAdListener {
        @Override
        public void onAdImpression(@NonNull AdInstance adInstance) {
            // For an ineligible ad, onImpressionReported is not called either, so a later
            // impression can still be reported.
            if (!adInstance.isEligible()) return;
            String impressionId = adInstance.getImpressionId();
            AdNetwork adNetwork = null;
            AdInstance2 adData = adInstance.ad;
            // With no ad data attached, the event is sent with a null network.
            if (adData != null) adNetwork = adData.network;
            AdConfigLoader.AdUnit placement = adInstance.placement;
            AdPlacementType placementType = placement.placement;
            EventDispatcher2.send(new AdImpressionEvent(impressionId, adNetwork,
                    placement.placementId, placementType));

            // In-feed ads send a second, feed-specific event with the same id, network and
            // placement, and a null fourth field.
            if (adInstance instanceof InFeedAd) {
                String feedImpressionId = adInstance.getImpressionId();
                AdNetwork feedAdNetwork = null;
                if (adData != null) feedAdNetwork = adData.network;
                AdPlacementType feedPlacementType = placement.placement;
                EventDispatcher2.send(new FeedAdImpressionEvent(feedImpressionId, feedAdNetwork,
                        placement.placementId, null, feedPlacementType));
            }

            // Runs only after both events have been dispatched.
            adInstance.onImpressionReported();
        }
    }
}
