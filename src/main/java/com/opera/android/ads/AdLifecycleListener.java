package com.opera.android.ads;

import androidx.annotation.NonNull;

import unnamed.BaseFragment;
import unnamed.FeedHolder;
import unnamed.RefreshResult;
import unnamed.FeedItemHolder;

/**
 * A feed change or an item removal flags the owner for a fresh first load. Item updates and
 * refresh completion are ignored.
 */
public final class AdLifecycleListener implements FeedHolder.Listener, BaseFragment.Listener {

	public final AdFeedAdapter.AdInsertionController owner;

	public AdLifecycleListener(AdFeedAdapter.AdInsertionController owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged() {
		owner.firstLoad = true;
	}

	@Override
	public final void onItemUpdated(@NonNull FeedItemHolder cardItem, boolean isInSameCard) {
	}

	@Override
	public final void onItemRemoved(@NonNull FeedItemHolder cardItem) {
		owner.firstLoad = true;
	}

	@Override
	public final void onRefreshFinished(@NonNull RefreshResult result) {
	}
}
