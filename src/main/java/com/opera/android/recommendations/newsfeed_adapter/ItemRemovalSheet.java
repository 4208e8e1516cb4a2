/*
 * Ties a feed presenter to a CardList; its refresh wraps the caller's action in an
 * ImageLoadCallback2 built from this sheet and the action, then runs the base refresh.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.Nullable;

import unnamed.Consumer2;
import unnamed.FeedPresenter2;
import unnamed.ImageLoadCallback2;
import unnamed.RefreshResult;

public final class ItemRemovalSheet extends FeedPresenter2 {
	public final CardList cardList;

	public ItemRemovalSheet(final CardList cardList) {
		super();
		this.cardList = cardList;
	}

	@Override
	public void refresh(@Nullable Consumer2<RefreshResult> action) {
		super.refresh(new ImageLoadCallback2(this, action, 1));
	}
}
