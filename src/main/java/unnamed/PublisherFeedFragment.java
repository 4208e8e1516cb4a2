/*
 * Feed fragment that lists a publisher's articles through a lazily created
 * PublisherFeedController. That controller routes load-more, refresh and initial loads to
 * feedHost.loadCreatorArticles. On view creation it seeds publisher from the current user, then
 * requests a fresh profile that PublisherInfoCallback writes back into the same field. Actions on
 * article samples either open the article or a MediaAccountFragment, depending on its state, or
 * confirm deletion in a dialog. Apart from two early returns, each action then also reaches the
 * superclass.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.BaseFragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;

public final class PublisherFeedFragment extends FeedItemHolder {

    @Nullable
    public PublisherFeedController controller;

    @Nullable
    public PublisherInfo publisher;

    public static final class PublisherFeedController extends BaseListener {
        public String publisherId;

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ListResultListener resultListener) {
            // Only items of type AdFlags.LOAD_MORE start a request; any other item does nothing
            // here.
            if (item.type == AdFlags.LOAD_MORE) {
                feedHost.loadCreatorArticles(false, item.data, publisherId, new ArticleListCallback(resultListener));
            }
        }

        @Override
        public final void refresh(@Nullable ContentListListener contentListener) {
            // The first argument is true only for refresh, and only load-more passes its item's
            // data, while refresh and initial loads pass null.
            feedHost.loadCreatorArticles(true, null, publisherId, new ArticleListCallback(contentListener));
        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback feedLoadCallback) {
            feedHost.loadCreatorArticles(false, null, publisherId, new ArticleListCallback(feedLoadCallback));
        }
    }

    @Override
    @NonNull
    public final PublisherFeedController getItemList() {
        // Created on first use with publisher id "0" and reused from then on.
        if (controller == null) {
            String publisherId = "0";
            PublisherFeedController controller = new PublisherFeedController();
            controller.publisherId = publisherId;
            this.controller = controller;
        }
        return controller;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        UserInfo currentUser = App.appState().getNewsFeedBackend().feedHost.getUserInfo();
        if (currentUser != null) {
            // Set at once from the current user, so item actions can proceed before
            // loadUserProfile answers.
            publisher = currentUser.toPublisherInfo(false);
            App.appState().getNewsFeedBackend().feedHost.loadUserProfile(currentUser.userId, true, new PublisherInfoCallback(this));
        }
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
        if (listItem.type == AdFlags.ARTICLE_SAMPLE) {
            NewsItem newsItem = (NewsItem) listItem.data;
            if ("holder".equals(action)) {
                // A durationType of 0 ignores the click entirely, including the superclass
                // handler.
                if (newsItem.durationType == 0) {
                    return;
                }
                PublisherInfo publisherInfo = publisher;
                // Without a publisher the action is dropped, again skipping the superclass.
                if (publisherInfo != null) {
                    newsItem.publisher = PublisherInfo.copyKeepingFeedback(publisherInfo, false);
                    // Ordinal 1 opens the article in the feed, 2 to 4 show a preview
                    // MediaAccountFragment, 5 shows a draft one, and any other ordinal only
                    // reaches the superclass.
                    int newsItemArticleState = EnumSupport.ordinal(newsItem.durationType);
                    if (newsItemArticleState != 1) {
                        if (newsItemArticleState == 2 || newsItemArticleState == 3 || newsItemArticleState == 4) {
                            MediaAccountFragment.show(new MediaAccountFragment(newsItem.language, 0, MediaAccountFragment.Mode.PREVIEW, null));
                        } else if (newsItemArticleState == 5) {
                            MediaAccountFragment.show(new MediaAccountFragment(newsItem.language, 0, MediaAccountFragment.Mode.DRAFT, null));
                        }
                    } else {
                        getItemList().feedHost.openNewsItem(newsItem);
                    }
                } else {
                    return;
                }
            } else if ("delete".equals(action)) {
                // The event is tracked when the dialog opens, before the user confirms; the
                // deletion itself is left to DeleteArticleClickListener on yes.
                App.appState().getNewsFeedBackend().trackEvent("delete_my_wemedia_article");
                PromptDialog dialog = new PromptDialog(view.getContext());
                dialog.setMessage(StringIds.delete_my_article_tips);
                dialog.setPositiveButton(StringIds.yes_button, new DeleteArticleClickListener(this, newsItem, listItem));
                dialog.setOnDismissListener(new DeleteDialogDismissListener());
                dialog.setNegativeButton(StringIds.cancel_button, new DeleteDialogCancelListener());
                dialog.show();
            }
        }
        super.onItemAction(actionTarget, view, listItem, action);
    }
}
