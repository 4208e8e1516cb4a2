/*
 * Shows one article of the multi-article pager as a reader-mode tab, with its action bar, progress
 * bar and bottom bars hidden, and reports views, clicks and likes to the news feed. The parent
 * FeedArticlePagerFragment sets isActive in selectPage, while isAttached follows this fragment's
 * view lifecycle; activate runs once both hold. Only activate sets pendingUpdate, so the base
 * class becomes active or resumed only through it, and pendingUpdate also gates the viewed and
 * clicked reports.
 */
package com.opera.android.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.EventDispatcher2;
import com.opera.android.feednews.FeedNewsBrowserPageContainer;
import com.opera.android.news.newsfeed.NewsArticle;

import unnamed.ArticleLoadedEvent;
import unnamed.ArticlePageProgressEvent;
import unnamed.Subscribe;
import unnamed.ViewIds;

public class FeedArticlePageFragment extends BaseBrowserPageFragment {

    @Nullable public FeedArticlePagerFragment parentPager;

    public boolean isActive;
    public boolean isAttached;
    public boolean pendingUpdate;

    @Nullable public NewsArticle article;

    /**
     * A true call is ignored unless activate set pendingUpdate first; false always reaches the
     * base class.
     */
    @Override
    public void setPageActive(boolean active) {
        if (active && !pendingUpdate) return;
        super.setPageActive(active);
    }

    @Override
    public void setPageResumed(boolean resumed) {
        if (resumed && !pendingUpdate) return;
        super.setPageResumed(resumed);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle b) {
        // A view already built by the base class skips the one-time setup below.
        if (contentView != null) {
            return super.onCreateView(inflater, container, b);
        }

        View v = super.onCreateView(inflater, container, b);
        if (v == null) return null;

        // Registered once per fragment and removed in onDestroy rather than onDestroyView, so the
        // listener survives view recreation.
        if (listener == null) {
            EventDispatcher2.register(listener = new ArticleEventListener());
        }

        ((FeedNewsBrowserPageContainer) v.findViewById(ViewIds.feed_news_browser_page_container))
                .setEnableDrag(false);

        if (browserPage != null) {
            browserPage.isOffline = true;

            // Hide the action bar, the progress bar and both bottom bars
            browserPage.findViewById(ViewIds.feed_news_action_bar).setVisibility(View.GONE);
            browserPage.findViewById(ViewIds.feed_news_progress_bar).setVisibility(View.GONE);
            browserPage.bottomCommentBarStub.setVisibility(View.GONE);
            browserPage.bottomBarStub.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        if (listener != null) {
            EventDispatcher2.unregister(listener);
            listener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clearing pendingUpdate stops the listener's click reports; setPageResumed(false) passes
        // the guard either way.
        isAttached = false;
        if (isActive) {
            pendingUpdate = false;
            setPageResumed(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab is created only once and is kept across view recreation.
        if (page == null && urlInfo != null) {
            TabManager tabManager = requireTabManager();
            page = tabManager.createPage(
                    view.findViewById(ViewIds.webview_container_view), urlInfo.pageType, urlInfo.source);
            page.readerMode = true;
            page.loadUrlWithArticle(urlInfo.url, urlInfo.title, urlInfo.source, urlInfo.articleData);

            // parentPager is null if the pager has not selected this page yet; selectPage then
            // picks up this page's tab itself.
            if (parentPager != null) {
                parentPager.showPage(page);
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        isAttached = true;
        if (isActive) {
            activate();
        }
    }

    @Override
    public boolean shouldReloadOnResume() {
        // The instanceof check also rejects a null parentPager, giving false.
        Fragment f = parentPager;
        return f instanceof FeedArticlePagerFragment && f.equals(requireTabManager().getCurrentFragment());
    }

    @Nullable
    public NewsArticle getArticle() {
        // A found article is memoized, but a null result is not, so the lookup repeats on later
        // calls.
        if (article != null) return article;
        article = urlInfo != null && urlInfo.articleData != null ?
                getNewsFeed().findArticle(urlInfo.articleData) : null;
        return article;
    }

    /**
     * Sets pendingUpdate so the two guarded base calls go through, then reports the article as
     * viewed and as clicked, each only while pendingUpdate is still set.
     */
    public void activate() {
        pendingUpdate = true;
        setPageActive(true);
        setPageResumed(true);
        NewsArticle a = getArticle();
        if (a != null && pendingUpdate) {
            getNewsFeed().onArticleViewed(a);
        }

        a = getArticle();
        if (a != null && pendingUpdate) {
            getNewsFeed().onArticleClicked(a);
        }
    }

    public final class ArticleEventListener {
        /**
         * Events for other tabs are ignored. A load of this page's tab reports another click while
         * pendingUpdate is set, in addition to the one from activate.
         */
        @SuppressWarnings("unused")
        @Subscribe
        public void onArticleLoaded(@NonNull ArticleLoadedEvent e) {
            if (e.tab != page) return;
            NewsArticle a = getArticle();
            if (a != null && pendingUpdate) {
                getNewsFeed().onArticleClicked(a);
            }
        }

        @SuppressWarnings("unused")
        @Subscribe
        public void onArticleProgress(ArticlePageProgressEvent e) {
            if (e.tab != page) return;
            NewsArticle a = getArticle();
            // Not gated by pendingUpdate: every progress event of 100 or more for this tab reports
            // a like, so repeated events report repeatedly.
            if (a != null && e.progress >= 100) {
                getNewsFeed().onArticleLiked(a, e);
            }
        }
    }

    @Nullable public ArticleEventListener listener;

}
