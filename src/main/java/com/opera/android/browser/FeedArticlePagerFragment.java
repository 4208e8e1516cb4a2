/*
 * Shows several feed articles in a ViewPager inside one browser page. onCreateView reads
 * newline-separated article ids from urlInfo.tag, resolves them through the news feed, and wraps
 * each article that has a URL in a lazily created FeedArticlePageFragment. selectPage moves the
 * active state from the previous child to the new one. showPage binds the current child's tab and
 * the shared comment bar to browserPage, and children call it once their tab exists. A scroll
 * guide is shown while the "shown_scroll_guide" preference is false.
 */
package com.opera.android.browser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.bar.FeedNewsCommentToolBar;
import com.opera.android.custom_views.PageIndicator;
import com.opera.android.feednews.FeedNewsBrowserPageContainer;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DeferredFactory;
import unnamed.FeedItemMeta;
import unnamed.MultiActionListener;
import unnamed.PageChangeListener;
import unnamed.PrefFile;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class FeedArticlePagerFragment extends BaseBrowserPageFragment {
    /**
     * Static preference file holding the scroll-guide flag read in onCreateView, shared by every
     * instance.
     */
    @NonNull
    public static final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.ARTICLE_PAGE);
    @Nullable public ViewPager pager;
    @Nullable public View scrollGuide;
    @Nullable public FeedNewsCommentToolBar commentBar;

    /**
     * One entry per article with a non-empty URL, in article order; pager positions, adapter
     * indexes and currentIndex all refer to this list.
     */
    @Nullable public ArrayList<Lazy<FeedArticlePageFragment>> pages;
    /**
     * Starts at 0, so the first selectPage(0) finds no previous page to deactivate.
     */
    public int currentIndex;

    /** The pager has no web view of its own; its child pages reload themselves. */
    @Override
    public boolean shouldReloadOnResume() {
        return false;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle b) {
        if (contentView != null) {
            return super.onCreateView(inflater, container, b);
        }

        View v = super.onCreateView(inflater, container, b);
        if (v == null) return null;

        // The pager has no loader or web view of its own; the children load the articles.
        loadingController = null;
        v.findViewById(ViewIds.webview_container_view).setVisibility(View.GONE);
        ((FeedNewsBrowserPageContainer) v.findViewById(ViewIds.feed_news_browser_page_container))
                .setEnableDrag(false);

        if (urlInfo != null && urlInfo.articleData != null
                && !TextUtils.isEmpty(urlInfo.tag) && browserPage != null) {
            // For example, tag "id1\nid2" gives [id1, id2]. A tag of only "\n" splits into no ids
            // because trailing empty strings are dropped, and the isEmpty check handles that case.
            List<String> ids = Arrays.asList(urlInfo.tag.split("\n"));

            if (!ids.isEmpty()) {
                ArrayList<NewsArticle> articles = new ArrayList<>(ids.size());
                NewsFeedBackend feed = getNewsFeed();
                for (String id : ids) {
                    // Ids the feed cannot resolve are skipped; every article except the opened one
                    // gets COMPOSITE_ARTICLES_DETAIL as its feedback origin.
                    NewsArticle a = feed.findArticleById(id, null, null, true);
                    if (a != null) {
                        FeedItemMeta meta = a.meta;
                        if (!meta.articleId.equals(urlInfo.articleData.articleId)) {
                            meta.feedbackOrigin = FeedbackOrigin.COMPOSITE_ARTICLES_DETAIL;
                        }
                        articles.add(a);
                    }
                }
                if (!articles.isEmpty()) {
                    pages = new ArrayList<>(articles.size());

                    int selectedIndex = 0;
                    for (int i = 0; i < articles.size(); i++) {
                        NewsArticle a = articles.get(i);
                        BrowserNavigation page = BrowserNavigation.createForArticle(a, urlInfo.source).build();
                        // Articles whose navigation has no URL are skipped, so pages can be
                        // shorter than articles, and selectedIndex is taken from pages.size()
                        // before the add. Example: articles [A, B, C] with B lacking a URL and C
                        // opened give pages [A, C] and selectedIndex 1.
                        if (TextUtils.isEmpty(page.url)) continue;
                        if (a.meta.articleId.equals(urlInfo.articleData.articleId)) {
                            selectedIndex = pages.size();
                        }
                        // Lazy defers creating the child fragment until its get() is called.
                        pages.add(Lazy.of(new DeferredFactory(page, 0)));
                    }

                    pager = browserPage.findViewById(ViewIds.view_pager);
                    pager.setVisibility(View.VISIBLE);
                    PagerAdapter2 adapter = new PagerAdapter2(getChildFragmentManager());
                    pager.setAdapter(adapter);
                    pager.addOnPageChangeListener(new PageChangeListener(this));
                    pager.setPageTransformer(true, new DepthPageTransformer());

                    PageIndicator indicator = v.findViewById(ViewIds.multi_page_indicator);
                    indicator.setVisibility(View.VISIBLE);
                    indicator.setViewPager(pager);
                    pager.setCurrentItem(selectedIndex);
                    // Position 0 is the pager's starting item, so setCurrentItem(0) is not a page
                    // change, and the indicator and selectPage are driven directly here. The child
                    // has no tab yet, so binding waits for its own call to showPage.
                    if (selectedIndex == 0 && !pages.isEmpty()) {
                        indicator.setSelectedPage(0);
                        selectPage(0);
                    }
                }
            }
        }
        if (browserPage != null) {
            browserPage.setCanChangeTextSize(false);
        }

        // The guide view is made visible only while the preference flag is false.
        if (!prefs.getBoolean("shown_scroll_guide", false)) {
            scrollGuide = v.findViewById(ViewIds.scroll_guide);
            scrollGuide.setVisibility(View.VISIBLE);
            ViewUtils.runAfterLayout(scrollGuide, new MultiActionListener(this, 2));
        }

        // Looked up after the pages are set up; showPage returns early while this is null.
        commentBar = v.findViewById(ViewIds.feed_news_bottom_comment_bar);

        return v;
    }

    @Override
    public void onDestroy() {
        if (pager != null) {
            // Let pager release all fragments we've instantiated
            pager.setAdapter(null);
            // With pager null, any later showPage call returns without binding.
            pager = null;
        }

        super.onDestroy();
    }

    public final void selectPage(int index) {
        // Returns without changes until pages, browserPage and urlInfo all exist.
        if (pages == null || browserPage == null || urlInfo == null) return;
        // The previous child is deactivated only if its fragment was created, since one never
        // created has nothing to undo. Clearing pendingUpdate before setPageResumed(false) follows
        // the same order as the child's onDestroyView.
        if (currentIndex >= 0 && currentIndex != index) {
            Lazy<FeedArticlePageFragment> fragment = pages.get(currentIndex);
            if (fragment.isInitialized()) {
                FeedArticlePageFragment previous = fragment.get();
                // Deactivate the page that is no longer shown
                if (previous.isActive) {
                    previous.isActive = false;
                    if (previous.isAttached) {
                        previous.pendingUpdate = false;
                        previous.setPageResumed(false);
                    }
                }
            }
        }
        currentIndex = index;
        // get() creates the child if needed. If its view is not attached yet, it stays isActive,
        // and its own onViewStateRestored calls activate later.
        FeedArticlePageFragment current = pages.get(currentIndex).get();
        current.parentPager = this;
        if (!current.isActive) {
            current.isActive = true;
            if (current.isAttached) {
                current.activate();
            }
        }
        // tab/view may not be available right away
        this.page = current.page;
        if (this.page != null) {
            showPage(this.page);
        }
    }

    /**
     * Binds only while the pager's current item equals currentIndex. A child that is no longer
     * selected, or a call made before selectPage catches up with the pager, changes nothing. The
     * parameter shadows the page field until the assignment below.
     */
    public final void showPage(@NonNull ArticleTabController page) {
        if (browserPage == null || commentBar == null || urlInfo == null
                || pager == null || pager.getCurrentItem() != currentIndex) {
            return;
        }
        page.setCommentToolBar(commentBar);
        this.page = page;
        browserPage.bindTab(
                page, page.url, page.getType(), this.page.getArticleData(this.page.currentTabId));
    }

    /**
     * Behavior 0 selects FragmentStatePagerAdapter's legacy mode, in which children receive
     * setUserVisibleHint calls; that constructor is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public final class PagerAdapter2 extends androidx.fragment.app.FragmentStatePagerAdapter {
        public PagerAdapter2(@NonNull FragmentManager fm) {
            super(fm, 0);
        }

        @NonNull
        @Override
        public final Fragment getItem(int position) {
            // Returns the instance held by the Lazy, so a recreated position gets the same
            // fragment object. pages is non-null here because the adapter is created only after
            // pages is filled.
            return pages.get(position).get();
        }

        @Override
        public final int getCount() {
            return pages.size();
        }
    }

    public final class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position > 1) { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            } else if (position <= 0) { // [-1,0]
                // Use the default slider transition when moving to the left page
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);
            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // Scale the page down (between 0.75 and 1)
                float scaleFactor = 0.75f + (1 - 0.75f) * (1 - position);
                // Worked example: the right-hand page at position 0.5 gets alpha 0.5, scale 0.75 +
                // 0.25 × 0.5 = 0.875, and translationX −0.5 × width. That translation cancels its
                // slide, so it stays in place while the left page slides over it.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);
            }
        }
    }

}
