/*
 * Builds the start page feed adapter by wrapping a feed sink in optional layers, and answers
 * layout queries for feed items. In createFeedAdapter each enabled flag wraps the previous result.
 * The wrapped chain and the bare sink both go into a paged adapter helper, and that helper becomes
 * the loader entry of a new feed pipeline. The instance methods supply item span, type, count,
 * decoration, margins controller and item animator, and turn off padding clipping on attach.
 */
package com.opera.android.startpage.layout.feed_specific;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.positioner.DelegatingPositionerFactory;

import java.util.Arrays;

import unnamed.ViewUtils;
import unnamed.KeyedItem;
import unnamed.DimenIds;
import unnamed.FeedSinkAction;
import unnamed.FeedPipeline;
import unnamed.FeedLayoutContext;
import unnamed.FeedLayoutAdapter;
import unnamed.StringIds;
import unnamed.LoaderLifecycleHolder;
import unnamed.HashedFeedEntry;
import unnamed.FeedConfig2;
import unnamed.ItemAnimator;
import unnamed.FeedSink;
import unnamed.IntegerIds;
import unnamed.StartPageFeed;
import unnamed.StartPageBuilder;
import unnamed.PagedAdapterHelper;
import unnamed.FeedPagerSync;

public abstract class FeedPageLayout implements FeedLayoutAdapter
{
    @NonNull
    public static FeedPipeline createFeedAdapter(
            @NonNull StartPageBuilder builder, @NonNull FeedSink sink, int span,
            int layoutDirection, boolean enableDefaultAds,
            boolean enableRefresh, boolean enablePaginationForPager,
            @Nullable FeedConfig2 analyticConfig)
    {
        final StartPageRecyclerView recyclerView = builder.holder.recyclerView;
        // The local starts as the bare sink and is rewrapped by each enabled layer, so with all
        // three flags set the order is pager sync, then refresh feed, then ads wrapper, then sink;
        // the parameter itself stays unwrapped.
        FeedSink feed = sink;

        if (enableDefaultAds) {
            AdsFacade ads = App.adsFacade();
            // The positioner factory defers to the ads facade's createAdPositioner, and the
            // activity is unwrapped from the recycler view's context.
            feed = ads.wrapWithAds(feed, new DelegatingPositionerFactory(App.adsFacade()::createAdPositioner),
                    builder.holder.ads, ViewUtils.unwrapActivity(recyclerView.getContext()),
                    false, null, null);
        }

        if (enableRefresh)
            feed = new StartPageFeed(feed, analyticConfig, false);

        if (enablePaginationForPager) {
            FeedPagerSync feedPagerSync = new FeedPagerSync(feed, recyclerView);
            feed = feedPagerSync;
            // The pager callback is built on the original sink, not on the wrapped chain.
            feedPagerSync.setCallback(new FeedSinkAction(sink, 11));
        }

        final var loaderLifecycleHolder = new PagedAdapterHelper(feed, sink, null, null);
        final var adapter = new FeedPipeline();
        // The hashed entry with the given span comes first and the helper second; the helper is
        // also passed as setup's second argument.
        adapter.setup(Arrays.asList(
            new HashedFeedEntry(span, 0),
            loaderLifecycleHolder
        ), loaderLifecycleHolder);
        return adapter;
    }

    @Override
    public final int getItemSpan(@NonNull KeyedItem item) {
        return item.getKey().equals("video") ? StringIds.new_videos_toast : StringIds.new_articles_toast;
    }

    @Override
    public int getItemType(@NonNull KeyedItem item) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return (int) App.appContext.getResources().getDimension(DimenIds.news_category_toolbar_height);
    }

    @Nullable
    @Override
    public RecyclerView.ItemDecoration getItemDecoration(@NonNull KeyedItem item) {
        return null;
    }

    @NonNull
    @Override
    public final StartPageRecyclerView.RegularItemsMarginsController getRecyclerListener(@NonNull FeedLayoutContext panel) {
        return panel.recyclerView.getRegularItemsMarginsController();
    }

    @NonNull
    @Override
    public final ItemAnimator getPanel(@NonNull FeedLayoutContext panel) {
        final Resources resources = panel.view.getResources();
        return new ItemAnimator(new ItemAnimator.AnimatorConfig(
                resources.getInteger(IntegerIds.article_add_duration),
                resources.getInteger(IntegerIds.related_article_add_duration)),
                1);
    }

    @Override
    public void attach(@NonNull FeedLayoutContext panel) {
        // With clipping off, children draw into the recycler view's padding area instead of being
        // cut at its edge.
        panel.recyclerView.setClipToPadding(false);
    }
}
