package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

/**
 * The articles tab of another user's media account profile: the articles the account published, page by page, as
 * the own account's articles page (PublisherFeedFragment) lists them; a tap on a published article opens it.
 */
public final class PublisherArticlesFragment extends FeedItemHolder {
    @NonNull
    public final PublisherInfo publisher;
    private PublisherFeedFragment.PublisherFeedController controller;

    public PublisherArticlesFragment(@NonNull PublisherInfo publisher) {
        this.publisher = publisher;
    }

    @Override
    @NonNull
    public final PublisherFeedFragment.PublisherFeedController getItemList() {
        if (controller == null) {
            controller = new PublisherFeedFragment.PublisherFeedController();
            controller.publisherId = publisher.id;
        }
        return controller;
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.social_page_feeds;
    }

    @Override
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> feedAdapter4) {
        super.registerItemTypes(feedAdapter4);
        feedAdapter4.registerViewFactory(AdFlags.ARTICLE_SAMPLE, ArticleItemHolder.countFormatter);
    }

    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> actionTarget, @NonNull View view, @NonNull ListItem2<?> listItem, @NonNull String action) {
        if (listItem.type == AdFlags.ARTICLE_SAMPLE && "holder".equals(action)) {
            NewsItem newsItem = (NewsItem) listItem.data;
            // Only a published article (state 1) opens; drafts and articles under review are the owner's own.
            if (EnumSupport.ordinal(newsItem.durationType) == 1) {
                newsItem.publisher = PublisherInfo.copyKeepingFeedback(publisher, false);
                getItemList().feedHost.openNewsItem(newsItem);
            }
            return;
        }
        super.onItemAction(actionTarget, view, listItem, action);
    }
}
