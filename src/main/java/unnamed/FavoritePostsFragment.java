/*
 * A clip list screen for the user's favourite posts. All loading goes through one lazily built
 * ListCallbacks, which both createDataSource and createPagingCallbacks return; its refresh,
 * loadData and loadMore each call feedHost.loadFavoriteClips with a PostsLoadCallback. A
 * login-state subscriber, registered in onCreate and removed in onDestroy, reloads the feed while
 * the fragment is attached. Clip rows get their own overflow-menu popup, and other actions fall
 * through to the superclass.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.StylingImageView;

public final class FavoritePostsFragment
extends ClipListDelegate {
    @Nullable
    public ListCallbacks listCallbacks;
    @Nullable
    public EventListener2 eventListener;

    public FavoritePostsFragment(String string) {
        super(string);
    }

    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> viewHolder, @NonNull View view, @NonNull ListItem2<?> item, @NonNull String action) {
        // Non-clip rows keep the inherited action handling unchanged.
        if (viewHolder.getItemViewType() != AdFlags.CLIP.viewType) {
            super.onItemAction(viewHolder, view, item, action);
            return;
        }
        // The popup opens only for a menu tap on a clip row that comes from a StylingImageView and
        // has a KeyedEntry item; anything else goes to super below.
        if ("menu".equals(action) && view instanceof StylingImageView && item instanceof KeyedEntry) {
            KeyedEntry<ClipPost> playbackHost = (KeyedEntry<ClipPost>)item;
            StylingImageView stylingImageView = (StylingImageView)view;
            // The tapped view's glyph is set to an up arrow, and the same view is handed to
            // DismissArrowListener.
            stylingImageView.setImageResource(ResourceIds3.glyph_social_best_comment_filter_arrow_up_16);
            ListCallbacks listCallbacks = this.createPagingCallbacks();
            int feedType = this.getFeedType();
            FeedCallbacks feedCallbacks = new FeedCallbacks(this, 1);
            ClipMenuPopup clipMenuPopup = new ClipMenuPopup();
            clipMenuPopup.listCallbacks = listCallbacks;
            clipMenuPopup.position = feedType;
            // Uses the same source tag that getSource returns. Download is hidden and
            // dismissOnClick is turned off for this list.
            clipMenuPopup.sourceTag = "post_list_favorite";
            clipMenuPopup.callback = feedCallbacks;
            clipMenuPopup.showDownload = false;
            clipMenuPopup.dismissOnClick = false;
            clipMenuPopup.item = playbackHost;
            clipMenuPopup.listener = new DismissArrowListener(this, stylingImageView);
            // show needs a Context, so the popup is skipped while the fragment has none.
            if (this.getContext() != null) {
                clipMenuPopup.show(this.getContext());
            }
            return;
        }
        super.onItemAction(viewHolder, view, item, action);
    }

    @Override
    @NonNull
    public final ItemDataSource createDataSource() {
        return this.createPagingCallbacks();
    }

    @Override
    public final void openMoreVideos(@NonNull KeyedEntry<ClipPost> playbackHost) {
        // Opens the detail screen for this clip, with a ClipActionCallback built for this fragment
        // and entry.
        ClipDetailFragment clipDetailFragment = new ClipDetailFragment(playbackHost, new ClipActionCallback(1, this, playbackHost));
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(clipDetailFragment, false));
    }

    @Nullable
    public final String getTitle(@NonNull Context context) {
        return context.getString(StringResources.my_favorite);
    }

    @Override
    @NonNull
    public final String getSource() {
        return "post_list_favorite";
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The null check keeps one registration at a time. onDestroy unregisters the listener and
        // nulls it, so a later onCreate registers a new one.
        if (this.eventListener == null) {
            this.eventListener = new EventListener2();
            EventDispatcher2.register(this.eventListener);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventListener2 eventListener = this.eventListener;
        if (eventListener != null) {
            EventDispatcher2.unregister(eventListener);
            this.eventListener = null;
        }
    }

    @Override
    public final void registerViewTypes(@NonNull FeedAdapter4<ListItem2<?>> itemTypeRegistry) {
        super.registerViewTypes(itemTypeRegistry);
        itemTypeRegistry.registerViewFactory(AdFlags.CLIP, SocialMediaViewHolder.DIFF_FACTORY);
        itemTypeRegistry.registerViewFactory(AdFlags.CLIP_LIVE, SocialMediaViewHolder.PAYLOAD_FACTORY);
    }

    @Override
    @Nullable
    public final String getPageName() {
        return "clip_page_favorites";
    }

    @Override
    @NonNull
    public final ListCallbacks createPagingCallbacks() {
        // Created once and then reused, so the data source and the paging callbacks are the same
        // object.
        if (this.listCallbacks == null) {
            this.listCallbacks = new ListCallbacks();
        }
        return this.listCallbacks;
    }

    public final class EventListener2 {
        @Subscribe
        public void onSessionEvent(@NonNull LoginStateEvent event) {
            FavoritePostsFragment favoritePostsFragment = FavoritePostsFragment.this;
            // Events that arrive while the fragment is not attached are dropped; no reload is
            // queued for later.
            if (!favoritePostsFragment.isAttached()) {
                return;
            }
            favoritePostsFragment.reloadFeed(null);
        }
    }

    public final class ListCallbacks
    extends AbstractPostActions {
        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener adLoadListener) {
            AdFlags clipTag = AdFlags.LOAD_MORE;
            // Items of any other type are ignored, and adLoadListener is then never called.
            if (item.type == clipTag) {
                LoadMoreInfo payload = item.data;
                FavoritePostsFragment favoritePostsFragment = FavoritePostsFragment.this;
                PostsLoadCallback callback = new PostsLoadCallback(favoritePostsFragment, adLoadListener);
                // The first argument is false here and in loadData and true only in refresh; only
                // loadMore passes a LoadMoreInfo, which it takes from the item.
                this.feedHost.loadFavoriteClips(false, payload, callback);
            }
        }

        @Override
        public final void refresh(@Nullable ContentListListener itemsCallback) {
            FavoritePostsFragment favoritePostsFragment = FavoritePostsFragment.this;
            PostsLoadCallback callback = new PostsLoadCallback(favoritePostsFragment, itemsCallback);
            this.feedHost.loadFavoriteClips(true, null, callback);
        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback errorListener) {
            FavoritePostsFragment favoritePostsFragment = FavoritePostsFragment.this;
            // The error listener is joined to these callbacks through ClipListFragment.appendTo
            // before being wrapped in PostsLoadCallback.
            PostsLoadCallback callback = new PostsLoadCallback(favoritePostsFragment, ClipListFragment.appendTo(this, errorListener));
            this.feedHost.loadFavoriteClips(false, null, callback);
        }
    }
}
