package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One tab of a tag page (TagDetailFragment): the tag's clips in one sort order, page by page.
 * displayStyle 1 shows them as a list, 2 as a grid of two columns; the tag page's style button
 * switches it and binds the list again.
 */
public final class ClipListFragment extends ClipListDelegate {
    @NonNull
    public final String tagId;
    @NonNull
    public final String sort;
    public int displayStyle = 1;
    /** The tag page the tab belongs to: it learns its tag from the clips the tab loads. */
    @Nullable
    public TagDetailFragment owner;

    @NonNull
    public final AbstractPostActions loader = new AbstractPostActions() {
        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            ItemDataSource.ListResultListener rows = appendTo(this, callback);
            feedHost.loadTagPosts(false, null, tagId, sort, new PostsLoadCallback(ClipListFragment.this, new ItemDataSource.ListResultListener() {
                @Override
                public void onItemsLoaded(@NonNull List<ListItem2<?>> items) {
                    rows.onItemsLoaded(items);
                    if (owner != null) {
                        owner.onClipsLoaded(items);
                    }
                }

                @Override
                public void onError(int errorCode, @Nullable String errorMessage) {
                    rows.onError(errorCode, errorMessage);
                }
            }));
        }

        @Override
        public final void refresh(@Nullable ContentListListener listener) {
            feedHost.loadTagPosts(true, null, tagId, sort, new PostsLoadCallback(ClipListFragment.this, listener));
        }

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listener) {
            if (item.type == AdFlags.LOAD_MORE) {
                feedHost.loadTagPosts(false, item.data, tagId, sort, new PostsLoadCallback(ClipListFragment.this, listener));
            }
        }
    };

    /** Puts a first page into the list, then tells the caller (refresh and load-more callers insert their own rows). */
    @NonNull
    static ItemDataSource.ListResultListener appendTo(@NonNull ItemDataSource list, @Nullable ItemDataSource.ListResultListener then) {
        return new ItemDataSource.ListResultListener() {
            @Override
            public void onItemsLoaded(@NonNull List<ListItem2<?>> items) {
                list.addAll(items);
                if (then != null) {
                    then.onItemsLoaded(items);
                }
            }

            @Override
            public void onError(int errorCode, @Nullable String errorMessage) {
                if (then != null) {
                    then.onError(errorCode, errorMessage);
                }
            }
        };
    }

    public ClipListFragment(@NonNull String tagId, @NonNull String sort) {
        super("tag_clips_" + sort);
        this.tagId = tagId;
        this.sort = sort;
    }

    /** The tab's list, null until the tab made its view. */
    @Nullable
    public ItemDataSource getClipList() {
        return adapter;
    }

    /** Shows the list in the view again, laid out in the current display style. */
    public void bindList(@Nullable ItemDataSource list) {
        if (list == null || recyclerView == null) {
            return;
        }
        FeedAdapter4<ListItem2<?>> itemAdapter = new FeedAdapter4<>(list, null, null, getActivity(), createAdFilter());
        registerViewTypes(itemAdapter);
        feedAdapter = itemAdapter;
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(itemAdapter);
    }

    /** Loads the first page again into an emptied list. */
    public void refreshLayout() {
        if (adapter != null && adapter.size() == 0) {
            adapter.load(null);
        }
    }

    /** Scrolls to the given row, or to the top when there is none. */
    public void applySelection(@Nullable ListItem2<?> item) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        int index = item != null ? adapter.items.indexOf(item) : 0;
        recyclerView.scrollToPosition(Math.max(index, 0));
    }

    @NonNull
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return displayStyle == 2 ? new GridLayoutManager(requireContext(), 2) : new LinearLayoutManager(requireContext());
    }

    @NonNull
    @Override
    public String getSource() {
        return "tag_clips";
    }

    @Nullable
    @Override
    public String getPageName() {
        return "clip_page_tag_clips";
    }

    @NonNull
    @Override
    public ItemDataSource createDataSource() {
        return loader;
    }

    @NonNull
    @Override
    public AbstractPostActions createPagingCallbacks() {
        return loader;
    }
}
