/*
 * Builds a card section of publisher logos from news articles. createItems turns each article
 * whose publisher has a non-empty logo URL into a StaggeredPublisherItem and drops the others.
 * createAdapter wraps the given FeedSink in a StartPageBaseAdapter, using the sink's own view
 * holder factory and a new BinderRegistry. All other section behaviour comes from
 * AbstractPublisherSection through the constructor.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.DefaultLayoutProvider;
import unnamed.FeedItem2;
import unnamed.FeedSink;
import unnamed.MediaItemWithId;
import unnamed.RequestCodes2;
import unnamed.StaggeredPublisherItem;

public class PublisherGroup extends AbstractPublisherSection
{
	/**
	 * Read once when the class is loaded and returned by getViewType, so every PublisherGroup
	 * reports the same type.
	 */
	public static final int viewType = RequestCodes2.nextRequestCode(null);
	
	public PublisherGroup(MediaItemWithId abcItem, ItemRemovalListener removalListener, FeedbackOrigin controller, PublisherCard.CardSource eVar)
	{
		super(abcItem, removalListener, controller, eVar);
		
	}
	
	@Override
	public int getViewType()
	{
		return viewType;
	}
	
	@Override
	@NonNull
	public final List<FeedItem2> createItems(@NonNull List<NewsArticle> articles)
	{
		// The capacity is an upper bound, because articles without a usable logo are skipped.
		ArrayList<FeedItem2> items = new ArrayList<>(articles.size());
		
		for (NewsArticle article : articles)
		{
			PublisherInfo info = article.publisher;
			// TextUtils.isEmpty is true for both null and "". For example, three articles where
			// one has no publisher and one has an empty logo URL give one item.
			if (info != null && !TextUtils.isEmpty(info.logoUrl))
			{
				items.add(new StaggeredPublisherItem(article.publisher.logoUrl));
			}
		}
		return items;
	}
	
	@Override
	@NonNull
	public final StartPageBaseAdapter createAdapter(@NonNull FeedSink feedSink)
	{
		return new StartPageBaseAdapter(feedSink, feedSink.getViewHolderFactory(), new BinderRegistry(new DefaultLayoutProvider(), null, null));
	}
}
