package com.opera.android.ads;

import androidx.annotation.NonNull;

import com.opera.android.BaseFragment;
import unnamed.FeedHolder;
import unnamed.RefreshResult;
import unnamed.FeedItemHolder;

/**
 * For the feed: a feed change or an item removal flags the owner for a fresh first load; item
 * updates and refresh completion are ignored. For an ad placement: queues, refreshes or drops ads
 * as they are attached, detached, resumed, updated and seen.
 */
public class AdLifecycleListener extends AdListener2.ReportingAdListener implements FeedHolder.Listener, BaseFragment.Listener {

	public final AdFeedAdapter.AdInsertionController owner;
	public final AdPlacementController handler;

	public AdLifecycleListener(AdFeedAdapter.AdInsertionController owner) {
		this.owner = owner;
		this.handler = null;
	}

	public AdLifecycleListener(@NonNull AdPlacementController controller) {
		this.owner = null;
		this.handler = controller;
	}

	@Override
	public final void onChanged() {
		owner.firstLoad = true;
	}

	@Override
	public final void onLoadFinished(@NonNull FeedItemHolder cardItem, boolean isInSameCard) {
	}

	@Override
	public final void onLoadStarted(@NonNull FeedItemHolder cardItem) {
		owner.firstLoad = true;
	}

	@Override
	public final void onRefreshFinished(@NonNull RefreshResult result) {
	}

	/**
	* Loading is allowed only with no current ad, when the ad is visible or ads are not blocked,
	* and canLoad() agrees.
	*/
	public static boolean isEligible(@NonNull AdInstance ad) {
		return ad.ad == null && (ad.isVisible() || !AdsFacade.isAdsBlocked()) && ad.canLoad();
	}

	@Override
	public final void onAdAttached(@NonNull AdInstance ad) {
		if (ad.isQueued() || isEligible(ad)) {
			handler.queueLoad(ad);
		}
	}

	@Override
	public final void onAdDetached(@NonNull AdInstance ad) {
		if (ad.isExpired() || isEligible(ad)) {
			handler.refreshAd(ad);
		}
	}

	@Override
	public final void onAdRemoved(@NonNull AdInstance ad) {
	}

	@Override
	public final void onAdResumed(@NonNull AdInstance ad) {
		if (ad.isExpired() || isEligible(ad)) {
			handler.queueLoad(ad);
		}
	}

	@Override
	public final void onAdPaused(@NonNull AdInstance ad) {
	}

	@Override
	public final void onAdUpdated(@NonNull AdInstance ad) {
		handler.removeFromQueues(ad);
	}

	@Override
	public void onAdImpression(@NonNull AdInstance ad) {
		// Records whether refreshAd took the ad out of the queue; checked only after super has
		// reported the impression.
		boolean shouldSupplyAnother = false;
		if (ad.isQueued()) {
			handler.refreshAd(ad);
			shouldSupplyAnother = !ad.isQueued();
		}
		super.onAdImpression(ad);
		// Also dropped from queues when the ad is no longer eligible.
		if (shouldSupplyAnother || !isEligible(ad)) {
			handler.removeFromQueues(ad);
		}
	}
}
