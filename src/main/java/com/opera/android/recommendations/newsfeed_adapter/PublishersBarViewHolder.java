/*
 * Holds the horizontal publishers bar in the feed. It shows the bound PublisherStartPageItem's
 * controller as the inner list's adapter and manages a one-time hint anchored to the bar.
 * updateHintPosition shows, hides or moves the hint depending on whether the card sits fully
 * inside the parent list above the bottom toolbar. That method is driven by parent scroll events,
 * by refreshHint, and by the bus events HintEventHandler receives while the holder is bound.
 * hideHint only hides the hint for now, while dismissHint clears hintPending and stores false in
 * preferences, so new holders start with the hint off. canShowHint limits all of this to the For
 * You tab with the "topnews" topic selected.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.FadingRecyclerView;
import com.opera.android.hints.ButtonHint;
import com.opera.android.hints.HintManager;
import com.opera.android.hints.OffsetHint;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.Collections;
import java.util.Iterator;

import unnamed.PublisherEvent;
import unnamed.ClickAdapter;
import unnamed.DeferredTask;
import unnamed.DimenIds;
import unnamed.FeedItem2;
import unnamed.ContentRef;
import unnamed.HintDismissEvent;
import unnamed.LayoutTask;
import unnamed.NewsFeedPage;
import unnamed.NewsUiElement;
import unnamed.NewsfeedComponentHolder;
import unnamed.NewsfeedLinearLayoutManager;
import unnamed.PageVisibility;
import unnamed.PrefFile;
import unnamed.PublisherBarEvent;
import unnamed.PublisherBarItemDecoration;
import unnamed.PublisherStartPageItem;
import unnamed.StringIds;
import unnamed.Subscribe;
import unnamed.TopicSelectedEvent;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * Sits at a top of for-you feed and allows to follow new publishers.
 */
public final class PublishersBarViewHolder extends ItemViewHolder
        implements FadingRecyclerView.Listener {

    /**
     * These static values are read from App.appContext when the class loads, so the application
     * context must exist before this holder is first used.
     */
    public static final String hintText = App.appContext.getString(StringIds.publishers_bar_hint);

    @NonNull
    public static final PrefFile.MmkvPreferences hintPrefs = App.cookieManager(PrefFile.PUBLISHER);

    @NonNull
    public final FadingRecyclerView publishersList;
    @NonNull
    public final View showAllButton;

    public static final int showAllButtonWidth =
            ItemViewHolder.getDimensionPixelSize(DimenIds.show_all_button_width);

    @Nullable public PublisherStartPageItem boundItem;
    @Nullable public View anchorView;
    public boolean hintShown;

    @NonNull public final HintEventHandler hintHandler = new HintEventHandler();

    /**
     * Only real movement counts. A vertical scroll passes updateOnly true, so a hint that is
     * already showing is only re-anchored rather than re-posted.
     */
    @NonNull public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                if (canShowHint()) {
                    updateHintPosition(recyclerView, dy != 0);
                }
            }
        }
    };

    public final boolean applyBottomInset;
    public final boolean forYouTab;
    public final boolean embedded;

    /** Selected topic. */
    @NonNull
    public String selectedTopic = "topnews";

    /** Whether the hint may still be shown. */
    public boolean hintPending = hintPrefs.getBoolean("show_for_you_publishers_bar_hint", true);

    public PublishersBarViewHolder(@NonNull View root, boolean forYouTab,
            boolean embedded) {
        super(root);
        this.applyBottomInset = true;
        this.forYouTab = forYouTab;
        this.embedded = embedded;

        publishersList = (FadingRecyclerView) root.findViewById(ViewIds.following_publishers);
        registerRecyclerViewForMarkLayoutDirty(publishersList);
        registerRecyclerViewForAutoSaveRestoreInstanceState(publishersList);
        publishersList.setItemAnimator(null);
        publishersList.getContext();
        LinearLayoutManager manager = new NewsfeedLinearLayoutManager(this);
        manager.setRecycleChildrenOnDetach(true);
        publishersList.setLayoutManager(manager);
        publishersList.addItemDecoration(new PublisherBarItemDecoration());

        ViewUtils.setEndMargin(showAllButtonWidth, publishersList);

        showAllButton = root.findViewById(ViewIds.show_all_button);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);

        boundItem = (PublisherStartPageItem) item;

        // Only a non-embedded bar on the For You tab marks the item as having shown the tab bar.
        if (forYouTab && !embedded) {
            boundItem.hasShownTabBar = true;
        }

        // Comparing adapters by reference avoids resetting the list when the holder is rebound to
        // the same controller. swapAdapter with true removes and recycles the old views.
        if (publishersList.getAdapter() != boundItem.controller) {
            if (publishersList.getAdapter() != null) {
                publishersList.swapAdapter(boundItem.controller, true);
            } else {
                publishersList.setAdapter(boundItem.controller);
            }
        }

        showAllButton.setOnClickListener(new ClickAdapter(this, 6));

        anchorView = itemView.findViewById(ViewIds.anchor_for_hint);

        publishersList.setListener(this);
        // The handler is registered on each bind and unregistered first in onUnbound, so hint
        // events arrive only while an item is bound.
        EventDispatcher2.register(hintHandler);
    }

    @Override
    public final void onUnbound() {
        EventDispatcher2.unregister(hintHandler);
        publishersList.setListener(null);
        anchorView = null;
        publishersList.setAdapter(null);
        boundItem = null;

        super.onUnbound();
    }

    /**
     * Hides the hint when showHint is false, when canShowHint fails, when the activity is not a
     * NewsfeedComponentHolder, or when the news feed is inactive. Otherwise it repositions the
     * hint, but only when the holder is attached to a parent list, is on the For You tab and the
     * hint is still pending.
     */
    public static void refreshHint(PublishersBarViewHolder holder, boolean showHint) {
        if (!showHint || !holder.canShowHint() ||
                !(ViewUtils.getActivity(holder.itemView) instanceof NewsfeedComponentHolder) ||
                !((NewsfeedComponentHolder) ViewUtils.getActivity(holder.itemView)).isNewsFeedActive()) {
            holder.hideHint();
        } else if (holder.parentRecyclerView != null && holder.forYouTab && holder.hintPending) {
            holder.updateHintPosition(holder.parentRecyclerView, false);
        }
    }

    /** Scrolling a bar that is wider than its view dismisses the hint. */
    @Override
    public final void onScrollStateChanged(int state) {
        if (state == 1) {
            // For example, a scroll range of 1200 px in a 1000 px wide list dismisses the hint,
            // while a range of 900 px does not.
            if (publishersList.computeHorizontalScrollRange() > publishersList.getWidth() && canShowHint()) {
                dismissHint(null);
            }
        }
    }

    @Override
    public final void onLayoutChanged() {
        ViewUtils.runAfterLayout(publishersList, new LayoutTask(this, 4));
    }

    @Override
    public final void setInsets(int left, int top, int right, int bottom) {
        // Left, top and right insets are always dropped; applyBottomInset is set true in the
        // constructor, so the bottom inset is passed through.
        super.setInsets(0, 0, 0, applyBottomInset ? bottom : 0);
    }

    @Override
    public final void onAttached(@Nullable RecyclerView recyclerView) {
        super.onAttached(recyclerView);
        if (recyclerView != null) {
            // The work is posted to the list's message queue instead of running inline during
            // attach.
            publishersList.post(new DeferredTask(5, this, recyclerView));
        }
    }

    @Override
    public final void onDetached(@Nullable RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Stops scroll-driven hint updates from the parent list before the hint is hidden and
            // the superclass detaches.
            recyclerView.removeOnScrollListener(scrollListener);
        }
        hideHint();
        super.onDetached(recyclerView);
    }

    public final void hideHint() {
        // The hide event is posted only when this holder believes the hint is showing, and it uses
        // itemView as its view.
        if (forYouTab && hintPending && hintShown) {
            hintShown = false;
            EventDispatcher2.post(new ButtonHint.ShowEvent(false, null, itemView,
                    HintManager.HintType.FOR_YOU_PUBLISHERS_BAR, hintText, null));
        }
    }

    /** Permanently hides hint. */
    public final void dismissHint(@Nullable PublisherInfo info) {
        if (!hintPending) return;
        // The flag is read before being overwritten, so the click is reported only on the first
        // dismissal. The early return makes later calls do nothing.
        boolean firstShow = hintPrefs.getBoolean("show_for_you_publishers_bar_hint", true);
        hideHint();
        hintPending = false;
        PrefFile.MmkvPreferences.MmkvEditor editor = hintPrefs.new MmkvEditor();
        editor.putBoolean("show_for_you_publishers_bar_hint", false);
        editor.apply();
        if (parentRecyclerView != null) {
            parentRecyclerView.removeOnScrollListener(scrollListener);
        }
        if (firstShow) {
            getNewsFeedBackend().reportClick(NewsUiElement.FOR_YOU_TAB_PUBLISHERS_BAR_HINT,
                    info == null ? null : info.id, false);
        }
    }

    /** Shows, hides or moves the hint depending on where the card is placed. */
    public final void updateHintPosition(@NonNull RecyclerView topRecyclerView, boolean updateOnly) {
        // Shows the hint only when the card's top is below the parent's top and its bottom is
        // above the bottom toolbar. For example, with parent top 0, parent bottom 2000, toolbar
        // 150 and card top 100, bottom 400, height 300, the checks are 400 > 300 and 400 < 1850,
        // so the hint shows. With card top -50 and bottom 250, the check 250 > 300 fails, so it
        // hides.
        boolean show = itemView.getBottom() > topRecyclerView.getTop() + itemView.getHeight()
                && itemView.getBottom() < topRecyclerView.getBottom()
                - App.appContext.getResources().getDimensionPixelSize(
                DimenIds.bottom_toolbar_height)
                && getBindingAdapterPosition() != RecyclerView.NO_POSITION;
        // A show event is posted only on a change of state. When showing, it offers the first
        // publisher of the NORMAL feed to follow, or null if there is none.
        if (show != hintShown) {
            hintShown = show;
            Iterator<PublisherInfo> iterator = getNewsFeedBackend()
                    .getPublisherFeed(PublisherType.NORMAL).getPublishers().iterator();
            PublisherInfo publisherToFollow = show && iterator.hasNext()
                    ? iterator.next() : null;
            EventDispatcher2.post(new ButtonHint.ShowEvent(show, null, anchorView,
                    HintManager.HintType.FOR_YOU_PUBLISHERS_BAR, hintText, publisherToFollow));
            if (show) {
                getNewsFeedBackend().reportUiShown(NewsUiElement.FOR_YOU_TAB_PUBLISHERS_BAR_HINT);
            }
        } else if (show && updateOnly && anchorView != null) {
            EventDispatcher2.post(new ButtonHint.AnchorEvent(anchorView));
        }
    }

    /**
     * @return {@code true} if the hint may be shown for the current page and topic.
     */
    public final boolean canShowHint() {
        return ViewUtils.getActivity(itemView) instanceof NewsfeedComponentHolder
                && ((NewsfeedComponentHolder) ViewUtils.getActivity(itemView)).isForYouTabSelected()
                && TextUtils.equals("topnews", selectedTopic);
    }

    /** Returns {@code true} if an item is bound. */
    public final boolean isBound() {
        return boundItem != null;
    }

    public final class HintEventHandler {
        @Subscribe
        public void onTopicSelected(@NonNull TopicSelectedEvent event) {
            selectedTopic = event.topic;
            refreshHint(PublishersBarViewHolder.this, true);
        }

        @Subscribe
        public void onHintDismissRequested(@NonNull HintDismissEvent event) {
            dismissHint(null);
        }

        @Subscribe
        public void onHintHideRequested(@NonNull NewsFeedPage.HideEvent event) {
            hideHint();
        }

        @Subscribe
        public void onFeedShown(@NonNull NewsFeedPage.ShowEvent event) {
            refreshHint(PublishersBarViewHolder.this, true);
        }

        @Subscribe
        public void onPublisherSelected(@NonNull PublisherClicks.PublisherClickEvent event) {
            // Runs only for a non-embedded, expanded bar that is attached and has an adapter
            // position. The bar event is posted only when the callback is null or equals the
            // item's feedState, but the hint is dismissed either way.
            if (!embedded && parentRecyclerView != null && getItem() != null
                    && (getItem().getViewType() == PublisherStartPageItem.LAYOUT_EXPANDED)
                    && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                ContentRef c = event.callback;
                PublisherInfo info = event.publisher;
                FeedItem2 item = getItem();
                if (c == null || c.equals(item instanceof PublisherStartPageItem
                        ? ((PublisherStartPageItem) item).feedState : null)) {
                    EventDispatcher2.post(new PublisherBarEvent(PublisherEvent.Kind.FOR_YOU_PUBLISHERS_BAR,
                            parentRecyclerView, getItem(), Collections.singleton(info), null));
                }
                dismissHint(info);
            }
        }

        @Subscribe
        public void onVisibilityChanged(@NonNull PageVisibility.VisibilityChanged event) {
            refreshHint(PublishersBarViewHolder.this, !event.hidden);
        }

        @Subscribe
        public void onScrollStateChanged(@NonNull OffsetHint.Offset event) {
            // Any nonzero hint offset hides the hint; only a zero offset allows it to be shown
            // again.
            refreshHint(PublishersBarViewHolder.this, event.offsetX == 0 && event.offsetY == 0);
        }
    }
}
