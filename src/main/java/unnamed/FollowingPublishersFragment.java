/*
 * Shows the publishers the user follows, for one PublisherType, in a vertical list. onCreate takes
 * the news feed backend from the app state. onCreateView then builds the adapter from that backend
 * and the publisherType field, starts its load, and attaches it through a paged helper and a
 * StartPageBaseAdapter. The adapter's load state is LOADED only while it holds items.
 * onDestroyView undoes the wiring and releases the adapter. publisherType is a public field, and
 * the adapter is built from whatever it holds when onCreateView runs.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherFeedSource;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.Set;

public class FollowingPublishersFragment extends BaseFragment3 {
    @Nullable
    public FollowingPublishersAdapter adapter;
    public NewsFeedBackend controller;
    public PublisherType publisherType;
    @Nullable
    public StartPageRecyclerView recyclerView;

    public static final class FollowingPublishersAdapter extends PublisherFeedSource {
        @NonNull
        public final ViewHolderFactory4 viewFactory = new ViewHolderFactory4();

        public FollowingPublishersAdapter(@NonNull NewsFeedBackend newsfeedController, @NonNull PublisherType publisherType) {
            super(null, FeedbackOrigin.FOLLOWING_PUBLISHERS_PAGE, newsfeedController, null, publisherType);
        }

        @Override
        @NonNull
        public final PublisherCard.CardSource getCardSource(@NonNull PublisherType publisherType) {
            // The check is by enum position, not by constant, so reordering the PublisherType
            // constants changes which types get the media card source.
            int ordinal = publisherType.ordinal();
            if (ordinal == 11 || ordinal == 12) {
                return PublisherCard.CardSource.MEDIA_FOLLOWING_PUBLISHER;
            }
            return PublisherCard.CardSource.NORMAL_FOLLOWING_PUBLISHER;
        }

        @Override
        public final void setPublishers(@NonNull Set<PublisherInfo> set) {
            super.setPublishers(set);
            // An empty list shows the broken state, so an empty following list looks like a
            // failed load.
            setState(this.items.size() > 0 ? FeedSink.LoadState.LOADED : FeedSink.LoadState.BROKEN);
        }

        @Override
        public final void onItemRemoved(@NonNull FeedItem2 item) {
            super.onItemRemoved(item);
            // The same load-state rule is applied after an item goes.
            setState(this.items.size() > 0 ? FeedSink.LoadState.LOADED : FeedSink.LoadState.BROKEN);
        }

        @Override
        @NonNull
        public final ItemViewFactory getViewHolderFactory() {
            return this.viewFactory;
        }
    }

    public FollowingPublishersFragment() {
        super(LayoutIds.following_publishers_fragment, 0);
    }

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        setTitleRes(StringIds.video_following);
        // The layout must hold a StartPageRecyclerView under this id. A view of another class
        // throws ClassCastException, and a missing one fails on the calls below.
        StartPageRecyclerView startPageRecyclerView = (StartPageRecyclerView) onCreateView.findViewById(ShareIds.recycler_view);
        this.recyclerView = startPageRecyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // The layout manager recycles its child views when the RecyclerView is detached from the
        // window, so they go back to the pool instead of staying attached.
        layoutManager.setRecycleChildrenOnDetach(true);
        startPageRecyclerView.setLayoutManager(layoutManager);
        // Item margins are zeroed. The only spacing comes from the bottom-line decoration, which
        // is inset at the start by the dimension read below.
        startPageRecyclerView.setItemsMargins(new Rect(0, 0, 0, 0));
        Resources resources = getContext().getResources();
        int bottomLinePadding = getPixelSize(DimenIds.following_publishers_item_bottom_line_start_padding);
        startPageRecyclerView.addItemDecoration(new BottomLineDecoration(bottomLinePadding, 0));
        startPageRecyclerView.setItemAnimator(ItemAnimator.create(resources));
        NewsFeedBackend newsfeedController = this.controller;
        PublisherType type = this.publisherType;
        (this.adapter = new FollowingPublishersAdapter(newsfeedController, type)).refresh(null);
        FollowingPublishersAdapter followingPublishersAdapter = this.adapter;
        PagedAdapterHelper startPage = new PagedAdapterHelper(followingPublishersAdapter, followingPublishersAdapter, null, new PagingConfig());
        Object failedViewTypes = StartPageBaseAdapter.failedViewTypes;
        DefaultLayoutProvider defaultLayoutProvider = new DefaultLayoutProvider();
        StartPageRecyclerView.RegularItemsMarginsController marginsController = startPageRecyclerView.getRegularItemsMarginsController();
        BinderRegistry binderRegistry = new BinderRegistry(defaultLayoutProvider, marginsController, null);
        ItemViewFactory item = startPage.viewFactory;
        // The view factory comes from the paged helper rather than straight from the adapter. The
        // binder registry supplies layouts and the recycler view's margin rules.
        startPageRecyclerView.setAdapter(new StartPageBaseAdapter(startPage, item, binderRegistry));
        return onCreateView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onCreate runs before onCreateView, so controller is set by the time the adapter is built
        // from it.
        this.controller = App.appState().getNewsFeedBackend();
    }

    @Override
    public final void onDestroyView() {
        // The layout manager and adapter are detached first, so the RecyclerView holds no
        // references to them once the adapter is released. Both fields are nulled, so a second
        // call does nothing.
        RecyclerView startPageRecyclerView = this.recyclerView;
        if (startPageRecyclerView != null) {
            startPageRecyclerView.setLayoutManager(null);
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        PublisherFeedSource followingPublishersAdapter = this.adapter;
        if (followingPublishersAdapter != null) {
            followingPublishersAdapter.release();
            this.adapter = null;
        }
        // The base teardown runs last, after this fragment's own views and adapter are gone.
        super.onDestroyView();
    }
}
