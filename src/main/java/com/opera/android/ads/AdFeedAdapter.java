/*
 * Wraps a feed source and presents one merged list in which ad entries sit between the source's
 * items. An inner insertion controller listens to the wrapped source and mirrors each insert,
 * removal and change into that list. It picks ad slots from a positioner supplied by the ad source
 * and re-broadcasts the adjusted ranges to this adapter's own listeners. The fields adCount,
 * needsRefresh and needsRebuild are shared by every path: they decide whether a source index can
 * be turned into a merged index by positioner arithmetic or must be found by walking the list. A
 * pruner drops older off-screen ads after ad updates, lifecycle calls fan out to the ad controller
 * and hosts, view factories stack ad factories over the wrapped ones, and article URLs around an
 * item are gathered into an ArticleFeeds value.
 */
package com.opera.android.ads;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.startpage.framework.ItemChangeNotifier;
import com.opera.android.startpage.framework.ItemSource;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.AdContent;
import unnamed.AdIdMatcher;
import unnamed.FeedAdItem;
import unnamed.AdPlacement;
import unnamed.TextSize;
import unnamed.AdSource;
import unnamed.AdConfigLoader;
import unnamed.CollectionUtils2;
import unnamed.AdPlacementHandler;
import unnamed.ConfiguredBaseFragment;
import unnamed.Consumer2;
import unnamed.FeedEntry;
import unnamed.FeedAdapter4;
import unnamed.FeedHolder;
import unnamed.FeedItem2;
import unnamed.HostLifecycleObserver;
import unnamed.FeedPositioner;
import unnamed.FeedPresenter2;
import unnamed.FeedSink;
import unnamed.GroupItem;
import unnamed.IndexedPair;
import unnamed.AdapterBinding;
import unnamed.ItemViewFactory;
import unnamed.LayoutIds;
import unnamed.NewsAdAdapterItem;
import unnamed.NewsFeedViewFactory;
import unnamed.ObserverRegistry;
import unnamed.RefreshResult;
import unnamed.SpeedClass;
import unnamed.StyleIds;
import unnamed.ThreadUtils;
import unnamed.ViewUtils;
import unnamed.WrappedAdFilter;

/**
 * Acts as a FeedSink over the merged list: getCount, getItems and item listeners see ads and
 * content together, while load state and state listeners go straight to the delegate.
 */
public final class AdFeedAdapter implements FeedSink, HostLifecycleObserver {
    @NonNull
    public final FeedSink delegate;
    /**
     * Ad controller that owns the FeedAdItem objects and their loaders; any ad taken out of items
     * is also passed to its removeAds so both sides stay in step.
     */
    public final AdPlacementController adapter;
    /**
     * Downstream listeners; every position they receive is an index into items, not into the
     * delegate's list.
     */
    public final ItemChangeNotifier listeners = new ItemChangeNotifier();
    @NonNull
    public final AdLifecycleListener dataObserver;
    /**
     * When true, adjustPosition skips the positioner arithmetic and walks items instead. It is set
     * whenever the merged list may no longer match the positioner's pattern (an ad removed, an
     * out-of-order insert, a prepend) and is cleared only when all content is removed.
     */
    public boolean needsRefresh;
    /**
     * Ad entries currently in items, so items.size() minus adCount is the delegate's content
     * count; onItemsInserted and onItemsRemoved compare against this to detect appends and full
     * clears.
     */
    public int adCount;
    /**
     * Merged list in display order, delegate items and ad entries mixed; only this class and its
     * inner classes change it.
     */
    public final ArrayList items = new ArrayList<>();
    @Nullable
    public WeakReference<Activity> activityRef;
    @NonNull
    public final FeedPresenter2 callbacks;
    @NonNull
    public final CarouselLazy upperCarousel = new CarouselLazy(true);
    @NonNull
    public final CarouselLazy lowerCarousel = new CarouselLazy(false);
    public final boolean showAds;
    @NonNull
    public final NeighborTextCollector textCollector = new NeighborTextCollector();
    /**
     * Selects the carousel layouts in CarouselLazy; the two carousel placements also turn pruning
     * off.
     */
    @Nullable
    public final AdPlacement placement;
    @NonNull
    private final AdInsertionController insertionController;

    public AdFeedAdapter(
            @NonNull FeedSink delegate,
            @NonNull AdPlacementController adapter,
            @Nullable HostLifecycleObserver callback,
            @NonNull AdSource source,
            @Nullable Activity activity, boolean showAds,
            @Nullable Skippable.AdFilter wrappedFilter,
            @Nullable AdPlacement placement) {
        this.delegate = delegate;
        this.adapter = adapter;
        // Has to be set before the insertion controller is built below, because that constructor
        // calls rebindSource, which reads this reference.
        this.activityRef = activity != null ? new WeakReference<>(activity) : null;
        this.placement = placement;
        adapter.adapterCallback = new ViewStateHolder();

        AdPruner pruner = new AdPruner();
        // The pruner hears ad updates from the controller's listener set and trims old ads from
        // items.
        adapter.listeners.listeners.add(pruner);

        adapter.dataCallback = new EmptyHolder();
        adapter.provider = new AdapterBinding(this);

        AdInsertionController inserter = new AdInsertionController(source, wrappedFilter);
        delegate.addListener(inserter);
        this.insertionController = inserter;
        // The delegate may already hold items; replaying them as one insert at 0 fills items with
        // that content and its ads, so later delegate events line up.
        if (delegate.getCount() > 0) {
            inserter.onItemsInserted(0, delegate.getItems());
        }

        // The observer is added to whichever listener set the delegate type exposes, and onDestroy
        // removes it from the same sets.
        this.dataObserver = new AdLifecycleListener(inserter);

        if (delegate instanceof FeedHolder) {
            ((FeedHolder) delegate).listeners.add(this.dataObserver);
        }

        if (delegate instanceof FeedHolder) {
            ((FeedHolder) delegate).lifecycle.bindLifecycle(callback);
        }

        if (delegate instanceof FeedAdapter4.AdapterDataBridge) {
            ((FeedAdapter4.AdapterDataBridge) delegate).itemListeners.add(this.dataObserver);
        }

        // Lifecycle events reach the ad controller, the host callback and, if present, the
        // delegate's own lifecycle owner, so a wrapped adapter still receives them.
        HostLifecycleObserver lifecycleOwner = delegate.getLifecycleOwner();
        FeedPresenter2 dispatcher = new FeedPresenter2();
        dispatcher.register(adapter);
        dispatcher.register(callback);
        if (lifecycleOwner != null) {
            dispatcher.register(lifecycleOwner);
        }

        this.callbacks = dispatcher;
        this.showAds = showAds;
    }

    /**
     * Finds the ad by equality lookup in items and does nothing if it is absent. needsRefresh is
     * set because the positioner's pattern no longer predicts where ads sit, so later index
     * mapping falls back to the list walk.
     */
    public static void removeAd(AdFeedAdapter feedAdapter, AdInstance adInstance) {
        ArrayList items = feedAdapter.items;
        int pos = items.indexOf(adInstance);
        if (pos >= 0) {
            items.remove(pos);
            feedAdapter.adCount--;
            feedAdapter.needsRefresh = true;
            feedAdapter.adapter.removeAds(Collections.singletonList(adInstance));
            feedAdapter.listeners.notifyRemoved(pos, 1);
        }
    }

    /**
     * Keeps items in step with the delegate: it listens for delegate item events, converts
     * delegate positions to merged positions and places new ads using the positioner's slot plan.
     */
    public final class AdInsertionController implements ItemSource.Listener {
        @NonNull
        public final AdSource source;
        /**
         * Replaced by rebindSource; null sends every insert down the path that adds no ads.
         */
        @Nullable
        public FeedPositioner<List<AdContent>> pager;
        @NonNull
        public final Skippable.AdFilter filter;
        /**
         * When set, the next prepend at index 0 restarts the positioner as a fresh load instead of
         * marking the list stale.
         */
        public boolean firstLoad;
        /**
         * Like needsRefresh, forces adjustPosition onto the list walk; set when the positioner
         * changes or a first-load prepend restarts it, cleared only by a full removal.
         */
        public boolean needsRebuild;
        @NonNull
        private final AdSource.Listener sourceObserver;

        public AdInsertionController(@NonNull AdSource sourceProvider, @Nullable Skippable.AdFilter externalFilter) {
            AdSource.Listener observer = new AdSource.Listener() {
                @Override
                public final void onChanged() {
                    rebindSource();
                }
            };

            this.sourceObserver = observer;
            this.source = sourceProvider;
            // The base filter always applies; an external filter is combined with it rather than
            // replacing it.
            Skippable.AdFilter wrappedFilter = Skippable.AdFilter.FILTER;
            if (externalFilter != null) {
                NewsFeedViewFactory combinedFilter = new NewsFeedViewFactory(wrappedFilter, externalFilter);
                wrappedFilter = new WrappedAdFilter(combinedFilter);
            }
            this.filter = wrappedFilter;

            rebindSource();

            // The source is started only for its first observer, so the emptiness check has to run
            // before this observer is added.
            HashSet listeners = sourceProvider.listeners;
            if (listeners.isEmpty()) {
                sourceProvider.start();
            }
            listeners.add(observer);
        }

        @Override
        public final void onItemsInserted(int startIndex, @NonNull List<FeedItem2> insertedItems) {
            ArrayList outerItems = AdFeedAdapter.this.items;

            int totalItems = outerItems.size();
            // For each non-skipped inserted item, the number of skipped items before it
            int[] adOccurrences = new int[insertedItems.size() + 1];
            // index ends as the number of inserted items the filter lets through; slot plan
            // positions count only these.
            int index = 0;
            int adCountInList = 0;

            for (int i = 0; i < insertedItems.size(); i++) {
                if (filter.test(insertedItems.get(i))) {
                    adCountInList++;
                } else {
                    adOccurrences[index] = adCountInList;
                    index++;
                }
            }
            // Trace for inserted [A, S, B, S, C] with S matched by the filter: adOccurrences
            // becomes [0, 1, 2, 2] and index is 3, so a slot after two kept items lands past both
            // S entries.
            adOccurrences[index] = adCountInList;

            List insertionPlan;
            int contentOffset;

            // && binds tighter, so this is (not an append and not at 0) or no positioner; either
            // way the block is only mapped to a merged index and gets no ads.
            if (outerItems.size() != AdFeedAdapter.this.adCount + startIndex && startIndex != 0 || this.pager == null) {
                if (this.pager != null) {
                    AdFeedAdapter.this.needsRefresh = true;
                }
                totalItems = adjustPosition(startIndex, true);
                insertionPlan = Collections.emptyList();
                contentOffset = 0;
            } else if (outerItems.isEmpty()) {
                this.firstLoad = false;
                FeedPositioner p = this.pager;
                int o = p.period;
                // Example: period 5 with 12 kept items gives slot 2, with 10 gives 5; a remainder
                // of 0 means the last period was filled, so slot takes the period instead of 0.
                int newSlot = index % o;
                if (newSlot == 0) {
                    newSlot = o;
                }
                p.slot = newSlot;
                insertionPlan = p.computeSlots(index);
                contentOffset = 0;
                totalItems = 0;
            } else if (startIndex != 0) {
                int adjustedStart = 0;
                for (int i = 0; i < totalItems; i++) {
                    if (this.filter.test((FeedItem2) outerItems.get(i))) {
                        adjustedStart++;
                    }
                }
                // contentOffset is the number of merged entries the filter does not match, so plan
                // positions continue from the existing content rather than restarting at 0.
                contentOffset = totalItems - adjustedStart;
                FeedPositioner p3 = this.pager;
                int lastIndex = p3.slot;
                int o = p3.period;
                // The slot advances by the kept count and wraps at the period: slot 3, 4 kept
                // items, period 5 gives 2.
                int proposedSlot = (lastIndex + index) % o;
                if (proposedSlot == 0) {
                    proposedSlot = o;
                }
                p3.slot = proposedSlot;
                int start = p3.base;
                // Range bounds are passed relative to the positioner's base, together with the
                // content already present.
                insertionPlan = p3.computeSlotsInRange(lastIndex - start, 1 - start, index - start, contentOffset);
            } else {
                // Prepend at index 0 onto a non-empty list.
                if (this.firstLoad) {
                    this.firstLoad = false;
                    FeedPositioner p2 = this.pager;
                    p2.slot = 0;
                    // The positioner restarts from slot 0, so the pattern arithmetic is no longer
                    // trusted for items already in the list.
                    this.needsRebuild = true;

                    int o = p2.period;
                    int newSlot = index % o;
                    if (newSlot == 0) {
                        newSlot = o;
                    }
                    p2.slot = newSlot;
                    insertionPlan = p2.computeSlots(index);
                } else {
                    // Ads placed by a prepend shift everything below, so the whole list is marked
                    // as no longer matching the pattern.
                    insertionPlan = this.pager.computeSlots(index);
                    AdFeedAdapter.this.needsRefresh = true;
                }
                contentOffset = 0;
                totalItems = 0;
            }

            // Looks up to five entries either side of the insertion point for the first visible
            // ad; it guards the insertion point and nearby duplicates below.
            int searchStart = Math.max(totalItems - 5, 0);
            int searchEnd = Math.min(totalItems + 5, outerItems.size() - 1);
            AdInstance blockingAd = null;
            int blockingAdIndex = -1;

            for (int i = searchStart; i <= searchEnd; i++) {
                FeedItem2 candidate = (FeedItem2) outerItems.get(i);
                if (candidate instanceof AdInstance) {
                    AdInstance adInstance = (AdInstance) candidate;
                    if (adInstance.isVisible()) {
                        blockingAd = adInstance;
                        blockingAdIndex = i;
                        break;
                    }
                }
            }

            // If that visible ad sits exactly at the insertion point, the block goes in after it,
            // so the ad keeps its index instead of being pushed down.
            if (blockingAdIndex == totalItems) {
                totalItems++;
            }

            outerItems.addAll(totalItems, insertedItems);

            int insertionShift = 0;
            int firstInsertedAdPos = -1;
            int lastInsertedAdPos = -1;

            for (IndexedPair entry : (List<IndexedPair>) insertionPlan) {
                // Plan positions are reduced by contentOffset and by ads already placed in this
                // pass; entries outside the new block's kept items are skipped.
                int relPos = ((Integer) entry.first).intValue() - contentOffset - insertionShift;

                if (relPos < 0 || relPos > index) {
                    continue;
                }

                // Adds back the ads placed so far and the filtered items before that kept item.
                // Trace with the example above at totalItems 10, contentOffset 0, plan position 2,
                // no earlier ad: relPos 2, pos 10 + 2 + 0 + 2 = 14, just before C.
                int pos = (totalItems + relPos + insertionShift) + adOccurrences[relPos];
                if (pos > outerItems.size()) {
                    continue;
                }

                Object candidates = entry.second;
                boolean isDuplicate = false;
                // A slot within six positions of the visible ad is dropped when any candidate
                // matches that ad's placement id.
                if (blockingAdIndex >= 0 && blockingAd != null) {
                    int distance = Math.abs(blockingAdIndex - pos);
                    if (distance <= 6) {
                        if (CollectionUtils2.anyMatch((Iterable) candidates, new AdIdMatcher(blockingAd.getPlacementId(), 1))) {
                            isDuplicate = true;
                        }
                    }
                }

                if (isDuplicate) continue;

                List contents = (List) candidates;
                AdPlacementController controller = adapter;
                FeedAdItem insertedAd;
                if (contents.isEmpty()) {
                    insertedAd = null;
                } else {
                    AdContent firstContent = (AdContent) contents.get(0);
                    TextSize size = firstContent.spec.style;
                    TextSize preferredSize;
                    // Slow connections get the small variant instead of a big ad
                    if (size == TextSize.BIG && App.networkMonitor().getNetworkStatus().getSpeedClass() == SpeedClass.SLOW) {
                        preferredSize = TextSize.SMALL;
                    } else {
                        preferredSize = size;
                    }
                    AdContent chosen = firstContent;
                    // Falls back to the first candidate when none has the preferred style.
                    if (size != preferredSize) {
                        for (Object content : contents) {
                            if (((AdContent) content).spec.style == preferredSize) {
                                chosen = (AdContent) content;
                                break;
                            }
                        }
                    }
                    // One loader per chosen content is kept and reused; each new FeedAdItem is
                    // recorded both in the controller's ads and in that loader's activeAds.
                    HashMap slots = controller.loaders;
                    AdPlacementController.AdLoader2 slot = (AdPlacementController.AdLoader2) slots.get(chosen);
                    AdConfigLoader.AdUnit chosenSpec = chosen.spec;
                    if (slot == null) {
                        slot = controller.new AdLoader2(chosenSpec, chosen.loader);
                        slots.put(chosen, slot);
                    }
                    insertedAd = new FeedAdItem(null, chosenSpec, controller.adSource, controller.listeners);
                    controller.ads.add(insertedAd);
                    slot.activeAds.add(insertedAd);
                }
                if (insertedAd == null) continue;

                outerItems.add(pos, insertedAd);
                if (firstInsertedAdPos < 0) {
                    firstInsertedAdPos = pos;
                }
                insertionShift++;
                lastInsertedAdPos = pos;
            }

            AdFeedAdapter.this.adCount += insertionShift;

            // One notification covers the kept items, the filtered items and the new ads, starting
            // at the merged insertion point.
            List itemsToNotify = outerItems.subList(totalItems, insertedItems.size() + totalItems + insertionShift);
            listeners.notifyInserted(totalItems, itemsToNotify);

            // An ad directly after the last new ad is removed, and below, an ad directly before
            // the first new ad when that ad opens the block; removeAd also sets needsRefresh.
            if (lastInsertedAdPos >= 0 && lastInsertedAdPos < outerItems.size() - 1) {
                int nextIdx = lastInsertedAdPos + 1;
                if (outerItems.get(nextIdx) instanceof AdInstance) {
                    removeAd(AdFeedAdapter.this, (AdInstance) outerItems.get(nextIdx));
                }
            }

            if (firstInsertedAdPos > 0 && firstInsertedAdPos == totalItems) {
                int prevIdx = firstInsertedAdPos - 1;
                if (outerItems.get(prevIdx) instanceof AdInstance) {
                    removeAd(AdFeedAdapter.this, (AdInstance) outerItems.get(prevIdx));
                }
            }
        }

        /**
         * Turns a delegate index into an index in items. isSkippable true may return the slot of
         * an ad just before the target content; false steps past such ads onto the content itself.
         */
        public final int adjustPosition(int realPosition, boolean isSkippable) {
            ArrayList items = AdFeedAdapter.this.items;

            // Pattern path: the ad count before the position comes from the positioner's slot map
            // instead of scanning items.
            if (!AdFeedAdapter.this.needsRefresh && this.pager != null && !this.needsRebuild) {
                int skippedCount = 0;
                for (int i = 0; i < realPosition; i++) {
                    if (this.filter.test((FeedItem2) items.get(i))) {
                        skippedCount++;
                    }
                }

                int calculatedPos = realPosition - skippedCount;
                FeedPositioner p = this.pager;
                int lookupPos = calculatedPos + 1;
                HashMap slotsByIndex = p.slotsByIndex;
                int period = p.period;
                int basePos = p.offset == 0 && slotsByIndex.containsKey(Integer.valueOf(period))
                        ? lookupPos
                        : calculatedPos;

                // Trace: period 5, slot map keys {2}, non-zero offset, realPosition 7, none
                // filtered: lookupPos 8, cycles 1, adjustedPos 1 + 7 = 8, remainder 3 sees key 2,
                // so 9 is returned.
                int cycles = lookupPos / period;
                int adjustedPos = slotsByIndex.size() * cycles + basePos
                        - (cycles > 0 && slotsByIndex.containsKey(Integer.valueOf(period)) && lookupPos % period == 0 ? 1 : 0);

                int remainder = lookupPos % period;
                for (int i = 0; i < remainder; i++) {
                    if (slotsByIndex.containsKey(i)) {
                        adjustedPos++;
                    }
                }
                return adjustedPos + skippedCount;
            }

            // Walk path: the bound grows with every ad seen. For [C0, Ad, C1, C2] and realPosition
            // 2 the walk counts one ad and returns 3, the index of C2.
            int adsBefore = 0;
            int adjustedPos = 0;
            for (; adjustedPos < realPosition + adsBefore; adjustedPos++) {
                if (items.get(adjustedPos) instanceof AdInstance) adsBefore++;
            }

            // For [C0, C1, Ad, C2] the walk stops at 2 on the ad; this loop moves on to 3 so a
            // change lands on content, not an ad.
            if (!isSkippable) {
                while (items.get(adjustedPos) instanceof AdInstance) adjustedPos++;
            }
            return adjustedPos;
        }

        @Override
        public final void onItemsRemoved(int startIndex, int count) {
            ArrayList items = AdFeedAdapter.this.items;
            int adjustedStart;

            // All remaining content is being removed, so the positioner restarts at slot 0 and
            // both stale flags are cleared.
            if (items.size() == AdFeedAdapter.this.adCount + count) {
                adjustedStart = 0;
                if (pager != null) {
                    pager.slot = 0;
                }
                needsRebuild = false;
                AdFeedAdapter.this.needsRefresh = false;
            } else {
                AdFeedAdapter.this.needsRefresh = true;
                adjustedStart = adjustPosition(startIndex, true);
            }

            ArrayList<AdInstance> ads = new ArrayList<>();

            // The bound grows each time an ad is removed, so exactly count content items go plus
            // every ad met among them.
            for (int i = 0; i < ads.size() + count; i++) {
                FeedItem2 item = (FeedItem2) items.get(adjustedStart);
                items.remove(adjustedStart);
                if (item instanceof AdInstance) ads.add((AdInstance) item);
            }

            // With two or fewer entries left and none of them content, those ads are removed as
            // well.
            if (items.size() <= 2) {
                List<AdInstance> remainingAds;
                boolean hasNonAds = false;
                for (Object item : items) {
                    if (!(item instanceof AdInstance)) {
                        hasNonAds = true;
                        break;
                    }
                }

                if (!hasNonAds) {
                    remainingAds = new ArrayList<>(items.size());
                    while (!items.isEmpty()) {
                        remainingAds.add((AdInstance) items.remove(0));
                    }
                } else {
                    remainingAds = Collections.emptyList();
                }
                ads.addAll(remainingAds);
            }

            // adCount, the controller and listeners all receive the same ads so they stay in step.
            AdFeedAdapter.this.adCount -= ads.size();
            adapter.removeAds(ads);
            listeners.notifyRemoved(adjustedStart, ads.size() + count);
        }

        @Override
        public final void onItemsChanged(int startIndex, @NonNull List<FeedItem2> newItems, @Nullable Object payload) {
            ArrayList items = AdFeedAdapter.this.items;
            int realIndex = adjustPosition(startIndex, false);

            // A negative index from the pattern path is retried through the list walk by setting
            // needsRefresh.
            if (realIndex < 0) {
                AdFeedAdapter.this.needsRefresh = true;
                realIndex = adjustPosition(startIndex, false);
            }

            if (realIndex >= items.size()) return;

            // Only changes occur here, so the other callbacks have nothing to forward.
            ListUpdateCallback updateCallback = new ListUpdateCallback() {
                @Override
                public final void onInserted(int start, int count) {
                }

                @Override
                public final void onRemoved(int start, int count) {
                }

                @Override
                public final void onChanged(int start, int count, @Nullable Object payload) {
                    listeners.notifyChanged(start, items.subList(start, start + count), payload);
                }

                @Override
                public final void onMoved(int fromPosition, int toPosition) {
                }
            };

            // Consecutive single-item changes with the same payload are merged into one range; an
            // ad between changed items splits them, e.g. changes at 4, 5 and 7 around an ad at 6
            // give ranges (4,2) and (7,1).
            BatchingListUpdateCallback batchedUpdater = new BatchingListUpdateCallback(updateCallback);

            // realIndex advances on every step but i only when content is replaced, so ads are
            // stepped over and stopping at the list end leaves extra new items unused.
            for (int i = 0; i < newItems.size() && realIndex < items.size(); realIndex++) {
                if (!(items.get(realIndex) instanceof AdInstance)) {
                    items.set(realIndex, newItems.get(i));
                    batchedUpdater.onChanged(realIndex, 1, payload);
                    i++;
                }
            }

            // Flushes the last merged range, which the batching callback holds back until now.
            batchedUpdater.dispatchLastEvent();
        }

        /**
         * Asks the ad source for a positioner for the current activity, or null activity when none
         * is held; a different positioner replacing an existing one makes previous placements
         * unreliable for arithmetic, so needsRebuild is set.
         */
        public final void rebindSource() {
            FeedPositioner<List<AdContent>> previous = pager;
            Reference ref = AdFeedAdapter.this.activityRef;
            Activity activity = ref != null ? (Activity) ref.get() : null;
            FeedPositioner current = pager = source.createPositioner(activity);
            if (previous != null && previous != current) {
                needsRebuild = true;
            }
        }
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewHolderFactory() {
        // Built once by the lazy wrapper; combines the delegate's factory with the ad item
        // factory.
        return (ItemViewFactory) lowerCarousel.get();
    }

    @Override
    @NonNull
    public final ItemViewFactory getItemViewFactory() {
        return (ItemViewFactory) upperCarousel.get();
    }

    @Override
    @NonNull
    public final FeedSink.LoadState getCurrentState() {
        return delegate.getCurrentState();
    }

    @Override
    public final void onCreate() {
        callbacks.onCreate();
    }

    @Override
    public final void onStart() {
        callbacks.onStart();
    }

    @Override
    public final void onPause() {
        callbacks.onPause();
    }

    @Override
    public final void onResume() {
        callbacks.onResume();
    }

    @Override
    public final void onDestroyView() {
        callbacks.onDestroyView();
    }

    @Override
    public final void onStop() {
        callbacks.onStop();
    }

    /**
     * Detaches from the delegate and the ad source before fanning out onDestroy, so no item or
     * source event reaches this adapter during teardown.
     */
    @Override
    public final void onDestroy() {
        FeedSink delegate = this.delegate;
        AdLifecycleListener observer = dataObserver;
        if (delegate instanceof FeedHolder) {
            ((FeedHolder) delegate).listeners.remove(observer);
        }
        if (delegate instanceof FeedAdapter4.AdapterDataBridge) {
            ((FeedAdapter4.AdapterDataBridge) delegate).itemListeners.remove(observer);
        }
        delegate.removeListener(insertionController);
        insertionController.source.listeners.remove(insertionController.sourceObserver);
        callbacks.onDestroy();
    }

    /**
     * Takes the activity from the view's context when there is one, so later positioners are
     * created for it.
     */
    @Override
    public final void attachTo(@NonNull RecyclerView view) {
        Point screenSize = ViewUtils.displaySize;
        Activity activity = ViewUtils.unwrapActivity(view.getContext());
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }
        delegate.attachTo(view);
    }

    @Override
    public final void handleEvent(@Nullable Consumer2 binding) {
        callbacks.refresh(binding);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    @NonNull
    public final List<FeedItem2> getItems() {
        // Returns a copy, so callers cannot alter the merged list.
        return new ArrayList<>(items);
    }

    @Override
    public final void addStateListener(@NonNull FeedSink.StateListener observer) {
        delegate.addStateListener(observer);
    }

    @Override
    public final void removeStateListener(@NonNull FeedSink.StateListener observer) {
        delegate.removeStateListener(observer);
    }

    @Override
    public final void addListener(@NonNull ItemSource.Listener listener) {
        listeners.addListener(listener);
    }

    @Override
    public final void removeListener(@NonNull ItemSource.Listener listener) {
        listeners.removeListener(listener);
    }

    @Override
    @Nullable
    public final HostLifecycleObserver getLifecycleOwner() {
        // Returns itself, so an adapter wrapping this one registers it in its own lifecycle
        // fan-out.
        return this;
    }

    /**
     * Listens to ad events but acts only on updates, trimming older off-screen ads on the main
     * thread.
     */
    public final class AdPruner implements AdListener2, Runnable {
        @Override
        public final void onAdAttached(@NonNull AdInstance ad) {
        }

        @Override
        public final void onAdImpression(@NonNull AdInstance ad) {
        }

        @Override
        public final void onAdDetached(@NonNull AdInstance ad) {
        }

        @Override
        public final void onAdPaused(@NonNull AdInstance ad) {
        }

        @Override
        public final void onAdResumed(@NonNull AdInstance ad) {
        }

        @Override
        public final void onAdRemoved(@NonNull AdInstance ad) {
        }

        @Override
        public final void onAdUpdated(@NonNull AdInstance ad) {
            // Cancelling before posting means a burst of updates leads to one prune pass, not one
            // per update.
            if (adCount <= 2) return;
            ThreadUtils.cancelOnMainThread(this);
            ThreadUtils.postToMainThread(this);
        }

        /**
         * Carousel placements are never pruned. Pinned, visible, in-view and FeedAdItem entries are
         * kept as well.
         */
        @Override
        public final void run() {
            if (placement != null &&
                    (placement == AdPlacement.CAROUSEL_RELATED || placement == AdPlacement.CAROUSEL_TOP_NEWS)) {
                return;
            }
            // Lists with two or fewer ads are never trimmed.
            if (adCount <= 2) return;

            ArrayList<AdInstance> activeItems = new ArrayList(4);

            for (FeedItem2 adCandidate : (ArrayList<FeedItem2>) items) {
                if (!(adCandidate instanceof AdInstance)) continue;

                // A positive visibility on the item's kind counts as in view and keeps it.
                boolean inView = adCandidate.kind.getVisibility() > 0;

                if (inView) continue;
                // Ads created by the insertion controller are FeedAdItem and are skipped here.
                if (adCandidate instanceof FeedAdItem) continue;
                if (!((AdInstance) adCandidate).isPinned() && !((AdInstance) adCandidate).isVisible()) {
                    activeItems.add((AdInstance) adCandidate);
                }
            }

            // Keep the last two removable ads, drop the older ones
            List<AdInstance> safeRemovals = activeItems.subList(0, Math.max(0, activeItems.size() - 2));
            for (AdInstance ad : safeRemovals) {
                removeAd(AdFeedAdapter.this, ad);
            }
        }
    }

    /**
     * Builds a view factory lazily: the delegate's factory first, then an ad factory chosen by
     * position and placement.
     */
    public final class CarouselLazy extends Lazy {
        public final boolean isTop;

        public CarouselLazy(boolean isTop) {
            this.isTop = isTop;
        }

        @Override
        @NonNull
        public final Object create() {
            ObserverRegistry registry = new ObserverRegistry();

            // The top instance wraps the delegate's item view factory, the lower one its view
            // holder factory.
            ItemViewFactory baseFactory = this.isTop ? delegate.getItemViewFactory() : delegate.getViewHolderFactory();
            registry.add(baseFactory);

            boolean isRelated;
            ItemViewFactory factoryOptions;

            if (this.isTop) {
                AdPlacement adPlacement = AdFeedAdapter.this.placement;
                // Without a placement the top factory uses the related-carousel layouts.
                if (adPlacement == null) {
                    adPlacement = AdPlacement.CAROUSEL_RELATED;
                }

                boolean isTopNews = adPlacement == AdPlacement.CAROUSEL_TOP_NEWS;

                AdPlacementHandler.Listener params = isTopNews ?
                        new AdPlacementHandler.Listener(0, StyleIds.BigAdThemeOverlay, 0, LayoutIds.top_news_carousel_admob_big_ad,
                                0, 0, LayoutIds.top_news_carousel_big_ad_common_container, 0, LayoutIds.top_news_carousel_big_ad_common_container,
                                0, LayoutIds.top_news_carousel_big_ad_common_container, 0, 0, 0, 0, 0) :
                        new AdPlacementHandler.Listener(0, StyleIds.CarouselRelatedAdThemeOverlay, 0, LayoutIds.opera_news_news_admob_big_ad,
                                0, 0, LayoutIds.opera_news_max_big_ad, 0, LayoutIds.opera_news_news_operagb_big_ad,
                                0, LayoutIds.opera_news_adx_big_ad, 0, LayoutIds.opera_news_adx_leads_ad,
                                LayoutIds.opera_news_adx_choice_ad, 0, 0);

                // True only for CAROUSEL_TOP_NEWS, despite the name.
                isRelated = adPlacement == AdPlacement.CAROUSEL_TOP_NEWS;
                factoryOptions = new ConfiguredBaseFragment(params, isRelated, adPlacement, false);
            } else {
                // The lower factory only takes showAds.
                factoryOptions = new NewsAdAdapterItem(showAds);
            }
            registry.add(factoryOptions);

            return registry;
        }
    }

    public final class EmptyHolder {
        /**
         * Holds the outer adapter; the constructor assigns it as the controller's dataCallback.
         */
        public final AdFeedAdapter outer = AdFeedAdapter.this;
    }

    public final class ViewStateHolder {
        /**
         * Holds the outer adapter; the constructor assigns it as the controller's adapterCallback.
         */
        public final AdFeedAdapter outer = AdFeedAdapter.this;
    }

    @Nullable
    public final ArticlePageResolver.ArticleFeeds buildAdInfo(@NonNull FeedItem2 item) {
        NeighborTextCollector collector = this.textCollector;
        int position = items.indexOf(item);
        ArticlePageResolver.ArticleFeeds articleFeeds = null;
        if (position >= 0) {
            ArrayList urls = new ArrayList<>();
            String originText = NeighborTextCollector.extractText(item, true);
            if (originText != null) urls.add(originText);
            collector.collectNeighbors(position, urls, true);
            collector.collectNeighbors(position, urls, false);

            if (!urls.isEmpty()) {
                articleFeeds = new ArticlePageResolver.ArticleFeeds((String) urls.get(0), urls);
            }
        }
        return articleFeeds;
    }

    /**
     * Reads article URLs from feed items around a position in items.
     */
    public final class NeighborTextCollector {
        /**
         * Returns a news card's article URL, else a group's article URL, else when collectChildren
         * is true the first URL among its first three children, which are searched without
         * recursion. Empty URLs count as missing.
         */
        @Nullable
        public static String extractText(@NonNull FeedItem2 item, boolean collectChildren) {
            if (item instanceof NewsCardItem) {
                String url = ArticlePageResolver.ArticleUrls.getNewsItemUrl(((NewsCardItem) item).article);
                if (!TextUtils.isEmpty(url)) return url;
            }

            if (item instanceof GroupItem) {
                GroupItem group = (GroupItem) item;
                FeedEntry groupItem = group.content;
                if (groupItem instanceof NewsArticle) {
                    String url = ArticlePageResolver.ArticleUrls.getNewsItemUrl((NewsArticle) groupItem);
                    if (!TextUtils.isEmpty(url)) return url;
                }

                if (collectChildren) {
                    ArrayList<FeedItem2> children = (ArrayList) group.items.getItems();
                    int limit = Math.min(children.size(), 3);
                    for (int i = 0; i < limit; i++) {
                        String url = extractText(children.get(i), false);
                        if (!TextUtils.isEmpty(url)) return url;
                    }
                }
            }
            return null;
        }

        /**
         * Checks up to three positions in one direction and stops early at four collected entries
         * or at the list edge; a neighbour without a URL still uses up one of the three steps.
         */
        public final void collectNeighbors(int centerPosition, @NonNull ArrayList result, boolean isAbove) {
            for (int distance = 1; distance <= 3; distance++) {
                if (result.size() >= 4) return;

                int neighborPos = isAbove ? centerPosition - distance : centerPosition + distance;
                AdFeedAdapter parent = AdFeedAdapter.this;

                if (isAbove ? neighborPos < 0 : neighborPos >= parent.items.size()) return;

                String url = extractText((FeedItem2) parent.items.get(neighborPos), true);
                if (url != null) result.add(url);
            }
        }
    }
}
