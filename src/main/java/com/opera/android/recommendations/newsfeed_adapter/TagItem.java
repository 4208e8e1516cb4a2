/*
 * Adds an optional label, which the constructor leaves null, to a news card item; every
 * constructor argument goes straight to NewsCardItem.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.Availability;
import unnamed.FeedItem2;
import unnamed.RequestCodes2;
import unnamed.ResultCallback2;

public final class TagItem extends NewsCardItem {
	/**
	 * Drawn from RequestCodes2 once, when the class loads.
	 */
	public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

	@Nullable
	public String label;

	public TagItem(int viewTypeId, NewsFeedBackend feedManager, NewsArticle data,
				   Availability onlineAvailability, FeedItem2.Listener itemRemovalListener,
				   ResultCallback2 resultCallback) {
		super(viewTypeId, feedManager, data, onlineAvailability, itemRemovalListener,
				resultCallback);
	}
}
