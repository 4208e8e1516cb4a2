/*
 * onCardAction decides whether a feed card still needs an impression report or a follow
 * suggestion. If so, it holds the card weakly, together with its RecyclerView. DwellTimeChecker is
 * registered on the event bus by the first scrollToVisibleCard and arms scrollPending when a read
 * event qualifies. A later scrollToVisibleCard scrolls the card into view and calls
 * animateFollowCard, which shows the suggestion, reports any pending impression and ends the
 * selection through resetState. seenItems and readItems outlive selections until clearAndNotify or
 * onDestroy.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.browser.ArticleData;
import com.opera.android.browser.BrowserTab;
import com.opera.android.custom_views.ShimmerFrameLayout;
import com.opera.android.news.newsfeed.CardArticle;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.BigCardViewHolder2;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.recommendations.newsfeed_adapter.PinnedArticleCard;
import com.opera.android.recommendations.views.ArticleCardViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import j$.util.DesugarCollections;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ViewController providing impression and dwell time logging and auto-scroll functionality common
 * for all cards in a newsfeed.
 */
public abstract class NewsFeedCardController<Item extends FeedItem2, Art extends CardArticle>
        implements ArticleCardViewHolder.OnCardActionListener, PageLifecycleListener {
    /**
     * -120 dp converted to pixels. A negative offset to scrollToPositionWithOffset puts the row's
     * top above the list's top edge. It is used for pinned or big cards when the compact category
     * toolbar is on.
     */
    public static final int categoryOffset = (int) DimenUtil.dpToPx(-120);

    @NonNull
    public final SizeProvider2 config;

    @Nullable
    public FeedItemAdapter<Item> adapter;
    @Nullable
    public RecyclerView recyclerView;
    @NonNull
    public final HashSet<Item> seenItems = new HashSet<>();
    @NonNull
    public final HashSet readItems = new HashSet<>();
    /**
     * Held weakly, so a card that leaves the feed can be collected. getCard then returns null and
     * scrollToVisibleCard resets.
     */
    @Nullable
    public WeakReference<ArticleCardModel<Item>> cardRef;
    @Nullable
    public NewsFeedCardController<Item, Art>.DwellTimeChecker dwellChecker;

    public boolean impressionPending;
    /**
     * Armed by DwellTimeChecker and consumed by scrollToVisibleCard, so one qualifying read gives
     * at most one scroll.
     */
    public boolean scrollPending;
    /**
     * Decided in onCardAction. scrollToVisibleCard can only turn it off, after checking the item's
     * current followability.
     */
    public boolean suggestedVisible;

    public boolean destroyed;

    /**
     * When set, scrolling goes through the host's recycler view by the card's relative location
     * instead of through the layout manager.
     */
    @Nullable
    public AllReportsFragment scrollHost;

    /**
     * config supplies the dwell thresholds: getWidth in seconds and getHeight compared against the
     * event's scrollPercent.
     */
    public NewsFeedCardController(@NonNull SizeProvider2 config) {
        this.config = config;
    }

    @Override
    public final void clearAndNotify(@Nullable Consumer2<RefreshResult> listener) {
        seenItems.clear();
        readItems.clear();
        if (listener != null) {
            listener.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
        }
    }

    @Override
    public final void onCardAction(
            @NonNull RecyclerView rv, @NonNull FeedItem2 item) {
        // The old selection is dropped first, so any early return below leaves no card selected.
        cardRef = null;
        if (!isAcceptable(item)) return;
        if (adapter == null) return;
        if (isCardExcluded(item)) return;

        @SuppressWarnings("unchecked")
        ArticleCardModel<Item> card = (ArticleCardModel<Item>) item;
        // Unreported means neither the adapter nor seenItems has recorded this item.
        boolean unreported = adapter != null && !adapter.isTracked(item)
                && !seenItems.contains(card.getItem());
        suggestedVisible = false;
        if (item instanceof NewsCardItem) {
            if (!readItems.contains(card.getItem())) {
                suggestedVisible = ((NewsCardItem) item).isFollowable();
            }
        }
        if (!unreported && !suggestedVisible) {
            return;
        }

        cardRef = new WeakReference<>(card);
        impressionPending = false;
        recyclerView = rv;
        if (unreported) {
            // The assignment sits inside the condition: a card that already has content is marked
            // pending and the method returns. A card still loading instead gets a
            // FeedLoadListener2 holding this controller and the card.
            if (impressionPending = card.hasContent()) return;
            if (card.isLoading()) {
                card.addListener(new FeedLoadListener2(this, card));
            }
        }
    }

    /**
     * Reports to the adapter only when an impression is pending. It passes how many rows an
     * aggregated article spans on screen, then records the item in seenItems.
     */
    public final void reportImpression() {
        ArticleCardModel<Item> card = getCard();
        if (card != null) {
            final Item item = card.getItem();
            final HashSet<Item> uniqueSet = seenItems;
            if (impressionPending && adapter != null) {
                int aggLength = 0;
                if (recyclerView != null && item instanceof NewsCardItem) {
                    final NewsCardItem newsCardItem = (NewsCardItem) item;
                    ArticleAggregation articleMetadata = newsCardItem.article.aggregation;
                    final List<?> aggregatedIds = articleMetadata != null && articleMetadata.aggregatedIds != null
                            ? DesugarCollections.unmodifiableList(articleMetadata.aggregatedIds)
                            : null;
                    if (aggregatedIds != null && !aggregatedIds.isEmpty()
                            && recyclerView.getAdapter() instanceof StartPageBaseAdapter) {
                        StartPageBaseAdapter startPageBaseAdapter = (StartPageBaseAdapter) recyclerView.getAdapter();
                        //noinspection ConstantConditions
                        int itemCount = startPageBaseAdapter.getItemCount();
                        // A card nested in a parent item is located by its parent's position in
                        // the adapter.
                        int idx = startPageBaseAdapter.indexOfItem(item.parentItem != null ? item.parentItem : item);

                        if (idx >= 0) {
                            int lastVisiblePos = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            if (lastVisiblePos >= 0) {
                                // Counts the rows from the card to the last visible row, at least
                                // 1 and at most the rows left in the list. For example, idx 4,
                                // last visible 7 and 10 items give 7-4+1 = 4. A last visible row
                                // of 2 gives -1, which clamps to 1.
                                aggLength = MathUtils.clamp(lastVisiblePos-idx+1, 1, itemCount-idx);
                            }
                        }
                    }
                }
                adapter.trackImpression(item, aggLength);
                uniqueSet.add(item);
            }
        }
    }

    @Nullable
    public final ArticleCardModel<Item> getCard() {
        return cardRef == null ? null : cardRef.get();
    }

    @Override
    public void onDestroy() {
        destroyed = true;

        resetState();
        if (dwellChecker != null) {
            EventDispatcher2.unregister(dwellChecker);
            dwellChecker = null;
        }

        seenItems.clear();
        readItems.clear();
    }

    public boolean isCardExcluded(@NonNull FeedItem2 item) {
        return false;
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onCardHidden() {}

    @Override
    public final void onStop() {}

    @Override
    public final void scrollToVisibleCard() {
        // Registered lazily on the first call, and stays registered until onDestroy.
        if (dwellChecker == null) {
            dwellChecker = new DwellTimeChecker();
            EventDispatcher2.register(dwellChecker);
        }
        ArticleCardModel<Item> card = getCard();
        if (card == null) {
            resetState();
            return;
        }

        final Item target = card.getItem();

        if (suggestedVisible) {
            if (target instanceof NewsCardItem) {
                suggestedVisible = ((NewsCardItem) target).isFollowable();
            } else {
                suggestedVisible = false;
            }
        }

        // Scrolling needs an armed scroll and a held recycler view. setSelected(false) runs only
        // when those checks pass, and then its result or suggestedVisible must be true.
        if (!scrollPending || recyclerView == null
                || (!card.setSelected(false) && !suggestedVisible)) {
            return;
        }
        // Cleared before scrolling, so the same armed event cannot scroll twice.
        scrollPending = false;

        if (!(recyclerView.getAdapter() instanceof StartPageBaseAdapter)) return;
        //noinspection ConstantConditions
        int position = ((StartPageBaseAdapter) recyclerView.getAdapter()).indexOfItem(
                target.parentItem != null ? target.parentItem : target);
        if (position < 0) return;

        final LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        // Null when the row is not laid out. animateFollowCard then skips the suggestion but still
        // reports and resets.
        final View view = layoutManager.findViewByPosition(position);

        if (scrollHost == null) {
            if (layoutManager.canScrollVertically()) {
                int offset;
                if (target instanceof PinnedArticleCard || target instanceof BigCardViewHolder2) {
                    NewsArticle pinnedA = ((NewsCardItem) target).article;
                    // Picture-less mode, that article flag or an empty category each use the full
                    // toolbar height. Otherwise the compact-toolbar setting chooses between
                    // categoryOffset and that height.
                    if (AppSettings.getInstance().isPictureLessMode() || NewsArticle.hasFlag(pinnedA.flags, 4)
                            || TextUtils.isEmpty(pinnedA.category)) {
                        offset = App.appContext.getResources()
                                .getDimensionPixelSize(R.dimen.news_category_toolbar_height);
                    } else {
                        offset = FeedConfig.FeedConfigFlag.COMPACT_CATEGORY_TOOLBAR.isEnabled(FeedConfig.PREFS)
                                ? categoryOffset
                                : App.appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.news_category_toolbar_height);
                    }
                } else {
                    offset = App.appContext.getResources()
                            .getDimensionPixelSize(R.dimen.news_category_toolbar_height);
                }
                layoutManager.scrollToPositionWithOffset(position, offset);
                // The animation waits for the next layout, so it runs after the scroll has moved
                // the row.
                ViewUtils.runAfterLayout(recyclerView, () -> animateFollowCard(view));
            } else {
                UiThread.post(() -> animateFollowCard(view));
            }
        } else {
            if (view != null) {
                StartPageRecyclerView startPageRv = scrollHost.recyclerView;
                if (startPageRv != null) {
                    // Scrolling by the card's location inside the host list brings the card to
                    // that list's origin.
                    Point offset = ViewUtils.getRelativeLocation(view, startPageRv);
                    scrollHost.recyclerView.scrollBy(offset.x, offset.y);
                }
                animateFollowCard(view);
            }
        }
    }

    @Override
    public final void onResume() {}

    @Override
    public final void onPause() {}

    @Nullable
    public abstract CardArticle getCardData();

    public abstract boolean isAcceptable(FeedItem2 item);

    public final void animateFollowCard(@Nullable View view) {
        // The suggestion needs a suggested, followable news card whose holder can follow and is
        // not following yet, and a suggestion view that is not already visible.
        if (suggestedVisible && view != null && recyclerView != null) {
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
            if (vh instanceof ArticleCardViewHolder) {
                ArticleCardViewHolder holder = (ArticleCardViewHolder) vh;
                NewsFeedItem cardItem = holder.cardItem;

                if (cardItem instanceof NewsCardItem) {
                    ((NewsCardItem) cardItem).loadOnAttach = true;
                }
                if (holder.followable && !holder.following &&
                        cardItem instanceof NewsCardItem
                        && ((NewsCardItem) cardItem).isFollowable()) {
                    PublisherInfo publisher;
                    if (holder.cardItem != null && (publisher = holder.cardItem.getPublisherInfo()) != null) {
                        if (holder.followSuggestionView != null && holder.shimmerLayout != null && holder.followSuggestionText != null) {
                            if (holder.followSuggestionView.getVisibility() != View.VISIBLE) {
                                String textToDraw = App.appContext.getResources().getString(
                                        R.string.suggested_publisher_follow_card_desc, publisher.name);

                                holder.followSuggestionText.setText(textToDraw);
                                holder.followSuggestionView.setVisibility(View.VISIBLE);
                                // The start values are set before the animator is built, and
                                // start() is called afterwards. So it runs from alpha 0 and scale
                                // 0.9 up to 1.
                                holder.followSuggestionView.setAlpha(0.0f);
                                holder.followSuggestionView.setScaleX(0.9f);
                                holder.followSuggestionView.setScaleY(0.9f);
                                holder.fadeAnimator = holder.followSuggestionView.animate()
                                        .alpha(1)
                                        .scaleX(1)
                                        .scaleY(1)
                                        .setDuration(App.appContext.getResources().getInteger(IntegerIds.article_add_duration))
                                        .setInterpolator(new ValueAnimator().getInterpolator());
                                holder.fadeAnimator.setListener(new FollowCardAnimatorListener(holder));
                                holder.fadeAnimator.start();

                                ShimmerFrameLayout shimmer = holder.shimmerLayout;
                                if (shimmer != null) {
                                    holder.updateButtonState(true);
                                    if (holder.cardState == null) {
                                        holder.cardState = new FollowShimmerListener(holder);
                                    }
                                    // The shimmer listener is created once per holder and reused,
                                    // and it is added before the shimmer starts.
                                    shimmer.listeners.add(holder.cardState);
                                    shimmer.startShimmer();
                                }
                            }
                        }
                    }
                    // The follow-card element is reported whenever the card qualifies, even if the
                    // suggestion view was already showing.
                    holder.cardItem.reportUiElement(ClickReportType.SUGGESTED_PUBLISHER_CARD,
                            ((NewsCardItem) holder.cardItem).buildCardJson("follow_button"));
                }
            }
        }

        // The impression is reported here, after scrolling, and then resetState ends the
        // selection.
        if (impressionPending) {
            reportImpression();
        }
        resetState();
    }

    /**
     * Ends the current selection, but keeps seenItems, readItems, suggestedVisible and the dwell
     * checker.
     */
    public final void resetState() {
        cardRef = null;
        recyclerView = null;
        impressionPending = false;
        scrollPending = false;
    }

    public final class DwellTimeChecker {

        @Subscribe
        @SuppressWarnings("unused")
        public void onReadEvent(@NonNull ArticleReadTimeEvent evt) {
            // Once armed, later events change nothing until scrollToVisibleCard consumes the
            // scroll.
            if (scrollPending) return;

            final CardArticle data = NewsFeedCardController.this.getCardData();
            ArticleData articleData;
            // A long enough read or scroll on the matching article arms the scroll directly.
            if (data == null
                    || (articleData = evt.tab.getArticleData()) == null
                    || !articleData.matches(data)
                    || (evt.durationMillis <= TimeUnit.SECONDS.toMillis(config.getWidth())
                            && !(evt.scrollPercent > config.getHeight()))) {
                // Otherwise the scroll is still armed when a selected card's item sits inside a
                // parent item. Example: getWidth() 5 gives a 5000 ms threshold, so a 6000 ms read
                // of the matching article arms directly. A 3000 ms read whose scrollPercent does
                // not exceed getHeight() falls to this check.
                final ArticleCardModel<Item> card = getCard();
                if (card == null
                        || card.getItem().parentItem == null) {
                    return;
                }
            }
            scrollPending = true;
        }
    }
}
