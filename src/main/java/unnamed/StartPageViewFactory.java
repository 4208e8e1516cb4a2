/*
 * Serves two roles over three untyped references that are cast as each path needs. As a
 * FeedAdapter.ApiCallback, its onSuccess reloads or requests an article through a FeedPresenter3.
 * As a ViewHolderFactory7, it builds pager pages for a SearchDetailFragment by matching the item's
 * display name against the fragment's page titles. Recyclers, controllers and page objects are
 * created lazily and cached on the fragment, so later calls reuse them. The owner, context and
 * itemView must have the types each path casts them to, or a ClassCastException is thrown.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

public final class StartPageViewFactory implements FeedAdapter.ApiCallback, ViewHolderFactory7 {

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(Object result) {
        UserInfo response = (UserInfo) result;
        FeedPresenter3 presenter = (FeedPresenter3) owner;
        // The response is ignored when the presenter is no longer attached.
        if (presenter.isAttached()) {
            FeedItemData item = presenter.itemData;
            // If the client already reports the article as loaded, it is loaded again with the
            // true flag and the context as callback. Otherwise the item's entry is requested with
            // itemView as the callback.
            if (presenter.client.isLoaded(item.article.id)) {
                presenter.client.load(true, item.article.id, (CallbackAdapter) context);
            } else {
                FeedCallback callback = (FeedCallback) itemView;
                presenter.client.request(item.entry, callback);
            }
        }
    }

    @Override
    public void onError(ApiResult result) {

    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    public final Object owner;
    public final Object context;
    public final Object itemView;

    public StartPageViewFactory(Object owner, Object context, Object itemView) {
        this.owner = owner;
        this.context = context;
        this.itemView = itemView;
    }

    @Override
    public FeedViewHolder createViewHolder(ViewGroup parent, KeyedItem item) {
        FeedViewHolder feedViewHolder = null;
        SearchDetailFragment fragment = (SearchDetailFragment) owner;
        int flags = SearchDetailFragment.NO_FLAGS;
        // A new layout provider is made on every call, but it reaches setupRecycler only when a
        // recycler is first built. Later holders pair a cached recycler with this fresh provider.
        DefaultLayoutProvider viewState = new DefaultLayoutProvider();
        // The title checks run in order and the first match wins. A display name that matches none
        // leaves the result null.
        if (item.getDisplayName().equals(fragment.topPageTitle)) {
            if (fragment.topRecycler == null) {
                fragment.topRecycler = new StartPageRecyclerView((Context) context);
                fragment.topRecycler.addItemDecoration(fragment.getItemDecoration(false));
                // The top page uses the fragment's main controller rather than a search feed.
                SearchDetailFragment.setupRecycler(fragment.topRecycler, (Context) context, viewState, fragment.getController(), true);
            }
            feedViewHolder = new StartPageFeedPage(fragment.topRecycler, viewState);

        } else if (item.getDisplayName().equals(fragment.topicPageTitle)) {
            if (fragment.topicRecycler == null) {
                fragment.topicRecycler = new StartPageRecyclerView((Context) context);
                fragment.topicRecycler.addItemDecoration(fragment.getItemDecoration(false));
                StartPageRecyclerView topicRecycler = fragment.topicRecycler;
                if (fragment.topicController == null) {
                    NewsFeedBackend backend = fragment.feedRepository;
                    MultiListener multiListener = fragment.sessionCache;
                    // The feedback origin comes from publisherInfo when that and its origin are
                    // present, otherwise SEARCH_DETAIL_PAGE. A null query becomes the empty
                    // string.
                    FeedbackOrigin feedbackOrigin = fragment.publisherInfo == null ? null : fragment.publisherInfo.feedbackInfo.origin;
                    feedbackOrigin = feedbackOrigin != null ? feedbackOrigin : FeedbackOrigin.SEARCH_DETAIL_PAGE;
                    String query = fragment.query == null ? "" : fragment.query;
                    // The topic controller is built with "topic" and false, where the people
                    // controller uses "people" and true.
                    fragment.topicController = new PublisherSearchFeed(backend, multiListener, feedbackOrigin, fragment.itemCache, query, "topic", fragment, false, null);

                }
                // setupRecycler runs only when the recycler is first created, so a controller is
                // attached to it once.
                SearchDetailFragment.setupRecycler(topicRecycler, (Context) context, viewState, fragment.topicController, false);
            }
            feedViewHolder = new StartPageFeedPage(fragment.topicRecycler, viewState);

        } else if (item.getDisplayName().equals(fragment.peoplePageTitle)) {
            if (fragment.peopleRecycler == null) {
                fragment.peopleRecycler = new StartPageRecyclerView((Context) context);
                fragment.peopleRecycler.addItemDecoration(fragment.getItemDecoration(false));
                StartPageRecyclerView peopleRecycler = fragment.peopleRecycler;
                if (fragment.peopleController == null) {
                    NewsFeedBackend backend = fragment.feedRepository;
                    MultiListener multiListener = fragment.sessionCache;
                    FeedbackOrigin feedbackOrigin = fragment.publisherInfo == null ? null : fragment.publisherInfo.feedbackInfo.origin;
                    feedbackOrigin = feedbackOrigin != null ? feedbackOrigin : FeedbackOrigin.SEARCH_DETAIL_PAGE;
                    String query = fragment.query == null ? "" : fragment.query;
                    fragment.peopleController = new PublisherSearchFeed(backend, multiListener, feedbackOrigin, fragment.itemCache, query, "people", fragment, true, null);

                }
                SearchDetailFragment.setupRecycler(peopleRecycler, (Context) context, viewState, fragment.peopleController, true);
            }
            feedViewHolder = new StartPageFeedPage(fragment.peopleRecycler, viewState);

        } else if (item.getDisplayName().equals(fragment.videoPageTitle)) {
            if (fragment.keywordSuggestions == null) {
                fragment.keywordSuggestions = new SearchVideoFragment(fragment.query == null ? "" : fragment.query);
            }
            // The video and posts pages wrap a page object in a PageViewHolder instead of a
            // recycler. It is hosted in the view_pager found in itemView, which must be a View.
            feedViewHolder = new BaseFragment.PageViewHolder((Context) context, fragment.keywordSuggestions,
                    (ViewGroup) View.class.cast(itemView).findViewById(ViewIds.view_pager));

        } else if (item.getDisplayName().equals(fragment.videoPostsCount)) {
            if (fragment.videoController == null) {
                fragment.videoController = new PeopleFeedSource(fragment.query == null ? "" : fragment.query);
            }
            feedViewHolder = new BaseFragment.PageViewHolder((Context) context, fragment.videoController,
                    (ViewGroup) View.class.cast(itemView).findViewById(ViewIds.view_pager));
        }

        return feedViewHolder;
    }

}
