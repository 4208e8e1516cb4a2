/*
 * Backs a clip tab whose content comes from a clip channel keyed by the tab's key. One lazily
 * created LoaderCallbacks object serves as both the paging callbacks and the data source. Initial
 * load, refresh and load-more each pass a new PostsLoadCallback to feedHost.loadClipChannel, and
 * differ only in the refresh flag and the load-more info. Item actions are filtered here before
 * they reach the base delegate, with extra handling for advancing to the next clip and activating
 * divider holders. Clip view types are registered on top of the base ones.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.positioner.DelegatingPositionerFactory;
import com.opera.android.ads.positioner.FeedsPositionerFactory;

public final class ClipMostViralFeed extends ClipListDelegate {
    @NonNull
    public final TabPagerFragment.TabInfo pageConfig;
    @NonNull
    public final String pageId;
    @Nullable
    public LoaderCallbacks cachedLoader;

    public ClipMostViralFeed(int feedType, @NonNull TabPagerFragment.TabInfo tabInfo, @NonNull String source) {
        super(feedType);
        pageConfig = tabInfo;
        pageId = source;
    }

    /**
     * Creates the loader on first use and caches it, so this method and createDataSource return
     * one shared instance whichever is called first.
     */
    @Override
    public final @NonNull AbstractPostActions createPagingCallbacks() {
        LoaderCallbacks loaderCallbacks = cachedLoader;
        if (loaderCallbacks == null) {
            cachedLoader = new LoaderCallbacks();
        }
        return cachedLoader;
    }

    @Override
    public final @NonNull String getSource() {
        return pageId;
    }

    /**
     * Shares the cached loader with createPagingCallbacks, so data-source calls and paging calls
     * reach the same object.
     */
    @Override
    public final @NonNull ItemDataSource createDataSource() {
        LoaderCallbacks loaderCallbacks = cachedLoader;
        if (loaderCallbacks == null) {
            cachedLoader = new LoaderCallbacks();
        }
        return cachedLoader;
    }

    @Override
    public final @NonNull String getPageName() {
        // For example, a tab with key "news" yields "clip_page_most_viral_news".
        return "clip_page_most_viral_" + pageConfig.key;
    }

    /**
     * Wraps the app-wide ads facade in an AdSlotProvider with argument 0; the getClass() call
     * makes a null facade fail with a NullPointerException here rather than later.
     */
    public final @Nullable FeedsPositionerFactory createPositioner() {
        AdsFacade adsFacade = App.adsFacade();
        adsFacade.getClass();
        return new DelegatingPositionerFactory(new AdSlotProvider(adsFacade, 0));
    }

    public final class LoaderCallbacks extends AbstractPostActions {
        @Override
        public final void loadData(@Nullable FeedLoadCallback feedLoadCallback) {
            ClipMostViralFeed page = ClipMostViralFeed.this;
            String tabKey = page.pageConfig.key;
            PostsLoadCallback listener = new PostsLoadCallback(page, ClipListFragment.appendTo(this, feedLoadCallback));
            feedHost.loadClipChannel(false, null, tabKey, listener);
        }

        @Override
        public final void refresh(@Nullable ContentListListener contentListListener) {
            ClipMostViralFeed page = ClipMostViralFeed.this;
            String tabKey = page.pageConfig.key;
            PostsLoadCallback listener = new PostsLoadCallback(page, contentListListener);
            feedHost.loadClipChannel(true, null, tabKey, listener);
        }

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> listItem2, @Nullable FeedDataSource.ListResultListener listResultListener) {
            // Only items of type LOAD_MORE trigger a request, which forwards their LoadMoreInfo;
            // any other item type is ignored and the listener is never called.
            if (listItem2.type == AdFlags.LOAD_MORE) {
                LoadMoreInfo loadMoreInfo = listItem2.data;
                ClipMostViralFeed page = ClipMostViralFeed.this;
                String tabKey = page.pageConfig.key;
                PostsLoadCallback listener = new PostsLoadCallback(page, listResultListener);
                feedHost.loadClipChannel(false, loadMoreInfo, tabKey, listener);
            }
        }
    }

    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> actionTarget, @NonNull View view, @NonNull ListItem2<?> listItem2, @NonNull String action) {
        // Every action is dropped while the recycler view or the adapter is missing.
        if (recyclerView != null && adapter != null) {
            switch (action) {
                case "holder":
                    // Holder actions reach the base delegate only for related-videos items and are
                    // swallowed for any other type.
                    if (listItem2.type == AdFlags.CLIP_RELATED_VIDEOS) {
                        super.onItemAction(actionTarget, view, listItem2, action);
                    }
                    break;
                case "next": {
                    int bindingAdapterPosition = actionTarget.getBindingAdapterPosition();
                    // NO_POSITION means the holder is not bound to an item.
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // For example, a holder at position 3 in an adapter of size 4 gives 4, which
                    // is out of range, so nothing scrolls.
                    int nextPosition = bindingAdapterPosition + 1;
                    if (nextPosition >= adapter.size()) {
                        return;
                    }
                    ListItem2 nextItem = (ListItem2) adapter.getItem(nextPosition);
                    // The pending position is cleared before the type check, so it is reset even
                    // when the next item is not a clip post.
                    recyclerView.pendingPosition = -1;
                    if (nextItem != null && nextItem.data instanceof ClipPost) {
                        // The next item is flagged with 65536 before the list scrolls by the
                        // height of the current item's view.
                        nextItem.addFlags(65536);
                        recyclerView.smoothScrollBy(0, view.getHeight());
                    }
                    break;
                }
                case "request_action":
                    // Only divider holders can be activated; for other targets the action is
                    // dropped.
                    if (!(actionTarget instanceof DividerViewHolder)) {
                        return;
                    }
                    recyclerView.setActiveEnable(true);
                    recyclerView.activate((DividerViewHolder) actionTarget);
                    break;
                default:
                    super.onItemAction(actionTarget, view, listItem2, action);
                    break;
            }
        }
    }

    @Override
    public final void registerViewTypes(@NonNull FeedAdapter4<ListItem2<?>> feedAdapter) {
        // Base view types are registered first, then the factories for regular and live clips.
        super.registerViewTypes(feedAdapter);
        feedAdapter.registerViewFactory(AdFlags.CLIP, ClipViewHolder.FACTORY);
        feedAdapter.registerViewFactory(AdFlags.CLIP_LIVE, ClipViewHolder.LIVE_FACTORY);
    }
}
