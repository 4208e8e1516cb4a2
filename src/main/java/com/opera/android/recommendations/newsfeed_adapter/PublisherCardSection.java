/*
 * Builds one publisher card for each article of a section that has a publisher. Its adapter uses
 * the provider's item view factory with a default layout registry.
 */
package com.opera.android.recommendations.newsfeed_adapter;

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
import unnamed.ItemViewFactory;

public class PublisherCardSection extends AbstractPublisherSection
{
    /**
     * View-type code drawn from RequestCodes2.nextRequestCode when the class initialises and
     * returned by getViewType.
     */
    public final static int CARD_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    @NonNull
    public final List<FeedItem2> createItems(@NonNull List<NewsArticle> newsArticles)
    {
        FeedItem2 card;
        // Articles without a publisher are skipped, and no cards are built at all while
        // feedbackOrigin or feedbackType is null. For example, three articles, one without a
        // publisher, give two cards.
        ArrayList<FeedItem2> items = new ArrayList<>(newsArticles.size());
        for (NewsArticle article : newsArticles)
        {
            PublisherInfo publisherInfo = article.publisher;
            if (publisherInfo != null && feedbackOrigin != null && feedbackType != null)
            {
                // Each card gets a copy of the publisher that carries this section's feedback
                // origin, paired with the section's card source.
                PublisherInfo publisher = PublisherInfo.copyWithOrigin(publisherInfo, feedbackOrigin);
                card = new PublisherCard(publisher, null,
                        FeedItem2.getNewsFeedBackend(), feedbackType);
                items.add(card);
            }
        }
        return items;
    }

    @Override
    public int getViewType()
    {
        return CARD_TYPE;
    }

    @Override
    @NonNull
    public final StartPageBaseAdapter createAdapter(@NonNull FeedSink provider)
    {
        // Views come from provider.getItemViewFactory(). InterestTagFeed throws there, so it cannot
        // serve as the provider.
        ItemViewFactory vhf = provider.getItemViewFactory();
        // The binder registry gets a DefaultLayoutProvider and null for both of its other
        // arguments.
        return new StartPageBaseAdapter(provider, vhf, new BinderRegistry(new DefaultLayoutProvider(), null, null));
    }

    public PublisherCardSection(MediaItemWithId publisher, ItemRemovalListener removalListener,
                                FeedbackOrigin feedbackOrigin, PublisherCard.CardSource feedbackType)
    {
        super(publisher, removalListener, feedbackOrigin, feedbackType);
    }
}
