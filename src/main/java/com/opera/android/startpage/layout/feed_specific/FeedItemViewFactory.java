/*
 * Builds view holders for the football team pages. A tab item whose label matches the subscribed
 * or the recommended tab gets a subscription list holder in that mode. Every other item gets a
 * team holder that wraps a newly inflated recycler view. All holders from one factory share its
 * context, publisher type, feed observer and tap callbacks, and those callbacks open, follow or
 * unfollow teams through the app's news feed backend.
 */
package com.opera.android.startpage.layout.feed_specific;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.SubscriptionState;

import java.util.Collections;
import java.util.List;

import unnamed.Consumer2;
import unnamed.FeedViewHolder;
import unnamed.FootballMatchesFragment;
import unnamed.FootballTabItem;
import unnamed.FootballTeamHolder;
import unnamed.ItemStore;
import unnamed.ItemStoreImpl;
import unnamed.KeyedItem;
import unnamed.LayoutIds;
import unnamed.ListenerList;
import unnamed.PublisherListItem;
import unnamed.StartPageFeed;
import unnamed.SubscriptionHolderFactory;
import unnamed.ViewHolderFactory7;

public final class FeedItemViewFactory implements ViewHolderFactory7 {
    @NonNull
    public final Context context;
    @NonNull
    public final ItemCallbacks itemCallbacks;
    @NonNull
    public final PublisherType publisherType;
    @NonNull
    private final ItemStore itemStore;
    @NonNull
    public final StartPageFeed.FeedObserver callback;


    public FeedItemViewFactory(@NonNull Context context, @NonNull PublisherType publisherType, @NonNull StartPageFeed.FeedObserver callback) {
        this.context = context;
        this.publisherType = publisherType;
        this.callback = callback;
        // Each factory owns its own store, and outside code can reach it only through the static
        // getItemStore.
        this.itemStore =  new ItemStoreImpl();
        // Taps from this factory's holders report the following-teams list origin, unless a caller
        // derives other callbacks through withOrigin.
        this.itemCallbacks = new ItemCallbacks(FeedbackOrigin.FOOTBALL_FOLLOWING_TEAMS_LIST);
    }

    /** What a tap on a team row of the pages does: opens the team, or follows or unfollows it; origin names the page. */
    public static final class ItemCallbacks {
        @NonNull
        public final FeedbackOrigin origin;

        public ItemCallbacks(@NonNull FeedbackOrigin origin) {
            this.origin = origin;
        }

        /**
         * Returns a new instance and leaves this one unchanged, so callbacks already handed to
         * holders keep their origin.
         */
        @NonNull
        public ItemCallbacks withOrigin(@NonNull FeedbackOrigin origin) {
            return new ItemCallbacks(origin);
        }

        public void onTeamClicked(@NonNull PublisherInfo team) {
            App.appState().getNewsFeedBackend().openPublisherDetail(team, origin);
        }

        /**
         * The origin is not passed on here, and the follow request's completion is dropped through
         * the no-op consumer.
         */
        public void onFollowClicked(@NonNull PublisherInfo team, boolean follow) {
            App.appState().getNewsFeedBackend().followPublisher(team, follow, Consumer2.NO_OP);
        }
    }

    public static ItemStore getItemStore(FeedItemViewFactory factory) {
        return factory.itemStore;
    }

    @Override
    public final FeedViewHolder createViewHolder(@NonNull ViewGroup parent, @NonNull KeyedItem item) {
        // Tab items are matched by label resource id against the tab enum. A tab item with neither
        // label falls through to the team holder below, as does any item that is not a tab.
        boolean isTabItem = item instanceof FootballTabItem;
        ItemCallbacks itemCallbacks = this.itemCallbacks;
        PublisherType publisherType = this.publisherType;
        if(isTabItem) {
            FootballMatchesFragment.FootballTab tab = FootballMatchesFragment.FootballTab.SUBSCRIBED;
            int labelResId = ((FootballTabItem) item).labelResId;
            if(tab.labelResId == labelResId) {
                SubscriptionState.Mode mode = SubscriptionState.Mode.SUBSCRIBED;
                // The holder's list holds one publisher list item, built with the holder's mode
                // and this factory's publisher type.
                List list = Collections.singletonList(new PublisherListItem(mode, publisherType));
                new ListenerList<>();
                StartPageFeed.FeedObserver callback = this.callback;
                return (new SubscriptionHolderFactory(this, list, itemCallbacks, callback, mode)).build(parent, item, null);
            }
        }

        if(isTabItem) {
            FootballMatchesFragment.FootballTab tab = FootballMatchesFragment.FootballTab.RECOMMEND;
            int labelResId = ((FootballTabItem) item).labelResId;
            if(tab.labelResId == labelResId) {
                // Built the same way as the subscribed branch, only in recommend mode.
                SubscriptionState.Mode mode = SubscriptionState.Mode.RECOMMEND;
                List list = Collections.singletonList(new PublisherListItem(mode, publisherType));
                new ListenerList<>();
                StartPageFeed.FeedObserver callback = this.callback;
                return (new SubscriptionHolderFactory(this, list, itemCallbacks, callback, mode)).build(parent, item, null);
            }
        }

        // Inflated without a parent, so layout parameters on the layout's root are not applied
        // from the XML. The holder takes the view and the publisher type.
        StartPageRecyclerView recyclerView = (StartPageRecyclerView) LayoutInflater.from(this.context)
                .inflate(LayoutIds.football_team_recycler_view, null);
        return new FootballTeamHolder(recyclerView, publisherType);
    }



}
