/*
 * A PublisherGroup variant that reports its own view type (viewType3). When shown, it marks itself
 * shown and reports its data source's uniqueId to the FeedItem2 tracker.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import com.opera.android.news.newsfeed.FeedbackOrigin;

import unnamed.FeedItem2;
import unnamed.MediaItemWithId;
import unnamed.RequestCodes2;

public final class PublisherSuggestionGroup extends PublisherGroup
{
	public static final int viewType3 = RequestCodes2.nextRequestCode(null);
	
	public PublisherSuggestionGroup(MediaItemWithId abcItem, ItemRemovalListener removalListener, FeedbackOrigin controller, PublisherCard.CardSource eVar)
	{
		super(abcItem, removalListener, controller, eVar);
	}
	
	@Override
	public final void onShown()
	{
		// Does not call super.onShown, so the flag and the tracking call made here are the whole
		// reaction to being shown.
		this.shown = true;
		FeedItem2.getTracker().trackItemShown(this.dataSource.uniqueId);
	}
	
	@Override
	public final int getViewType()
	{
		return viewType3;
	}
}
