/*
 * Shows a paged list of clip posts loaded through FeedHost.loadMyClips. A single
 * AbstractPostActions object serves as both the paging callbacks and the data source. Its refresh
 * and loadData methods go through fetchPosts, which starts a load only when the backend's feed
 * host has an account. loadMore continues from the cursor carried by a LOAD_MORE item. The
 * fragment also registers holders for regular and live clips, opens a tapped clip in
 * ClipDetailFragment, and shows the share sheet for the post_my_share action on a clip.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;

public final class MyPostsPageFragment extends ClipListDelegate {

    /**
     * createPagingCallbacks and createDataSource both return this one object, so paging and the
     * first load share the same code.
     */
    @NonNull
    public final AbstractPostActions listener = new AbstractPostActions() {

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> loadMore,
                @Nullable ItemDataSource.ListResultListener listener) {
            // Only LOAD_MORE items carry a LoadMoreInfo cursor; any other item returns here and
            // the listener is not called.
            if (loadMore.type != AdFlags.LOAD_MORE) {
                return;
            }

            LoadMoreInfo loadMoreInfo = loadMore.data;
            // Passes false as the refresh flag so the load continues after the cursor instead of
            // starting over; the result reaches the caller's listener through PostsLoadCallback.
            this.feedHost.loadMyClips(
                    false, loadMoreInfo, new PostsLoadCallback(MyPostsPageFragment.this, listener));
        }

        @Override
        public final void refresh(@Nullable ContentListListener items) {
            // Refresh and the first load differ only in the refresh flag that fetchPosts passes on
            // to loadMyClips.
            fetchPosts(MyPostsPageFragment.this, true, items);
        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback items) {
            fetchPosts(MyPostsPageFragment.this, false, items);
        }
    };

    public MyPostsPageFragment() {
        super(null);
    }

    @Override
    public final void registerViewTypes(@NonNull FeedAdapter4<ListItem2<?>> builder) {
        super.registerViewTypes(builder);
        // Adds the two clip item types on top of the holders the base class registers.
        builder.registerViewFactory(AdFlags.CLIP, ClipViewHolder.FACTORY);
        builder.registerViewFactory(AdFlags.CLIP_LIVE, ClipViewHolder.LIVE_FACTORY);
    }

    @Override
    public final void openMoreVideos(@NonNull KeyedEntry<ClipPost> listItem) {
        // The detail fragment gets the list item both directly and inside ClipActionCallback, then
        // is shown through DeepLinkHandler.
        ClipDetailFragment clipDetailFragment =
                new ClipDetailFragment(
                        listItem,
                        new ClipActionCallback(1, this, listItem));
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(clipDetailFragment, false));
    }

    @NonNull
    @Override
    public final String getSource() {
        // The same tag is passed to the share sheet in onItemAction.
        return "my_post";
    }

    @NonNull
    @Override
    public final AbstractPostActions createPagingCallbacks() {
        return listener;
    }

    public static void fetchPosts(
            MyPostsPageFragment fragment,
            boolean refresh,
            ItemDataSource.ListResultListener listener) {
        // Starts empty and is handed to ListUpdateListener2; nothing in this method adds to it.
        LinkedList prefixViewTypes = new LinkedList<>();

        // Without an account nothing is requested and the listener is never called, so the caller
        // gets no result and no error.
        if (BaseFragment.getNewsFeedBackend().feedHost.account != null) {
            FeedHost feedHost = BaseFragment.getNewsFeedBackend().feedHost;
            ListUpdateListener2 listUpdateListener = new ListUpdateListener2(fragment, prefixViewTypes, listener);
            feedHost.loadMyClips(refresh, null,
                    new PostsLoadCallback(fragment, listUpdateListener));
        }
    }

    @NonNull
    @Override
    public final ItemDataSource createDataSource() {
        return listener;
    }

    @Nullable
    @Override
    public final String getPageName() {
        return "clip_page_my_clips";
    }

    @NonNull
    public final String getTitle(@NonNull Context context) {
        return context.getResources().getString(StringIds.title_my_posts);
    }

    @Override
    public final void onItemAction(
            @NonNull ActionTarget<ListItem2<?>> view,
            @NonNull View anchorView,
            @NonNull ListItem2<?> listItem,
            @NonNull final String actionId) {
        // The base handling runs first for every action; what follows only adds the share sheet
        // for clip items.
        super.onItemAction(view, anchorView, listItem, actionId);
        AdFlags viewType = listItem.type;
        if (viewType == AdFlags.CLIP || viewType == AdFlags.CLIP_LIVE) {
            // Only post_my_share on a KeyedEntry whose data is a ClipPost opens the share sheet;
            // any other case does nothing more.
            if (actionId.equals("post_my_share")) {
                if (listItem instanceof KeyedEntry
                        && listItem.data instanceof ClipPost) {
                    // This unchecked cast relies on the instanceof checks on the item and its data
                    // just above.
                    KeyedEntry<ClipPost> entry = (KeyedEntry<ClipPost>) listItem;
                    // Passes the paging listener and this::isActive along with the item, so the
                    // share sheet can ask whether the fragment is still active.
                    ShareHelper.showShareSheet(
                            anchorView.getContext(),
                            entry,
                            null,
                            listener,
                            true,
                            getFeedType(),
                            "my_post",
                            this::isActive,
                            false,
                            false,
                            false,
                            true,
                            false);
                }
            }
        }
    }
}
