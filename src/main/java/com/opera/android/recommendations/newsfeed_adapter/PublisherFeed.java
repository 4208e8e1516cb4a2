/*
 * Builds the list behind an interest-tags and publishers page, which holds a placeholder header
 * row, groups of recommended publisher tags and a profile suggestions card. The constructor
 * subscribes to profile loads, publisher-set changes and profile events, then calls
 * loadPublishers. loadPublishers sets LOADING and refreshes the normal publisher feed, and the
 * results arrive in a PublishersLoadedCallback. The fields items, scrollOffset, placeholderItem
 * and profileSuggestions track the list's layout, and each change this class makes to items is
 * announced through itemsNotifier with its index. onDestroy sets the destroyed flag that late
 * callbacks check. Views come from HeaderViewHolderFactory, and getItemViewFactory throws.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import com.opera.android.EventDispatcher2;

import unnamed.RequestCodes2;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher;
import com.opera.android.annotations.ForceKeep;
import com.opera.android.custom_views.DockSideBarContainer;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherPage;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemChangeNotifier;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.ListenerList;
import unnamed.MultiListener;
import unnamed.DefaultLayoutProvider;
import unnamed.FeedEntry;
import unnamed.FollowingChangedEvent;
import unnamed.FollowingLabelItem;
import unnamed.FollowingLabelViewHolder;
import unnamed.FollowingTagsClickListener;
import unnamed.InterestGroupItem;
import unnamed.InterestGroupViewHolder;
import unnamed.ItemListSource;
import unnamed.LayoutIds;
import unnamed.FeedItem2;
import unnamed.LoadCallback;
import unnamed.NewTagsSuggestionItem;
import unnamed.NewTagsSuggestionViewHolder;
import unnamed.Subscribe;
import unnamed.PageLifecycleHandler;
import unnamed.PinStepHeaderItem;
import unnamed.PinStepHeaderViewHolder;
import unnamed.ProfileEvent;
import unnamed.PublisherEntry;
import unnamed.PublisherGroupEntry;
import unnamed.PublisherSetListener;
import unnamed.PublishersLoadedCallback;
import unnamed.RefreshResult;
import unnamed.Consumer2;
import unnamed.SelectedPositionListener;
import unnamed.StringResources;
import unnamed.SuggestionsStateListener;
import unnamed.CachedRequest;
import unnamed.ItemViewFactory;
import com.opera.android.startpage.framework.ItemSource;
import unnamed.HostLifecycleObserver;
import unnamed.ViewIds;

public final class PublisherFeed implements ItemListSource, SelectedPositionListener, PageLifecycleHandler, DockSideBarContainer.Listener, PublisherSetListener {
    /**
     * Set only in onDestroy. onPublishersChanged and ProfileListener check it so they ignore
     * callbacks that arrive after destruction.
     */
    public boolean destroyed;
    @NonNull
    public final ArrayList items = new ArrayList<>();
    @NonNull
    public final ItemChangeNotifier itemsNotifier = new ItemChangeNotifier();
    @NonNull
    public final ListenerList<ItemListSource.StateListener> stateListeners = new ListenerList<>();
    /**
     * Starts as LOADING. Because setState only notifies on a real change, the LOADING set by the
     * constructor's first loadPublishers call notifies no listener.
     */
    @NonNull
    public ItemListSource.LoadState currentState = ItemListSource.LoadState.LOADING;
    @NonNull
    @ForceKeep
    private final PublisherFeed.ProfileListener profileListener = new PublisherFeed.ProfileListener();
    @NonNull
    public final NewsFeedBackend newsfeedManager;
    @NonNull
    public final PublisherPage followedSource;
    @NonNull
    public final PublisherPage recommendedSource;
    /**
     * Position relative to scrollOffset within the run of interest groups; a negative value
     * selects none of them.
     */
    public int selectedPosition;
    /**
     * Index in items where the run of InterestGroupItems begins. removeProfileCard lowers it by
     * one whenever it removes the suggestions card.
     */
    public int scrollOffset;
    /**
     * The first-row item, either a FollowingLabelItem or a NoPublishersItem, which
     * onPublishersChanged swaps as the followed count changes.
     */
    @Nullable
    public FeedItem2 placeholderItem;
    @NonNull
    public final HeaderViewHolderFactory headerFactory;
    @NonNull
    public final FollowingTagsClickListener pageSource;
    @NonNull
    public final PublisherPage.Tab pageTab;
    @Nullable
    public NewTagsSuggestionItem profileSuggestions;
    @Nullable
    public ProfileEventHandler profileChangeHandler;

    public PublisherFeed(@NonNull PublisherPage followedSource, @NonNull PublisherPage recommendedSource, @NonNull FollowingTagsClickListener pagesSource, @NonNull PublisherPage.Tab pageTab) {
        this.newsfeedManager = App.appState().getNewsFeedBackend();
        this.followedSource = followedSource;
        this.recommendedSource = recommendedSource;
        this.pageSource = pagesSource;
        this.headerFactory = new HeaderViewHolderFactory(pagesSource);
        this.pageTab = pageTab;
        // The profile listener and the publisher listener are registered before the first load, so
        // changes that arrive while that load runs are still delivered.
        this.newsfeedManager.sourceLoader.addListener(this.profileListener);
        this.newsfeedManager.getPublisherFeed(PublisherType.NORMAL).publisherListeners.add(this);
        this.loadPublishers(null);
        this.profileChangeHandler = new PublisherFeed.ProfileEventHandler();
        EventDispatcher2.register(this.profileChangeHandler);
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onAttached() {
    }

    @Override
    public final void onDestroy() {
        this.destroyed = true;
        PublisherFeed.ProfileEventHandler handler = this.profileChangeHandler;
        if (handler != null) {
            EventDispatcher2.unregister(handler);
            this.profileChangeHandler = null;
        }
        this.newsfeedManager.getPublisherFeed(PublisherType.NORMAL).publisherListeners.remove(this);
    }

    @Override
    @Nullable
    public final HostLifecycleObserver getLifecycleOwner() {
        return null;
    }

    @Override
    public final void refresh(@Nullable Consumer2<RefreshResult> callback) {
    }

    @Override
    public final void attachTo(@NonNull RecyclerView recyclerView) {
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    @NonNull
    public final List<FeedItem2> getItems() {
        // Returns a copy, so callers cannot alter the internal list or its notified indexes.
        return new ArrayList<>(this.items);
    }

    @Override
    @NonNull
    public final ItemListSource.LoadState getCurrentState() {
        return this.currentState;
    }

    @Override
    public final void removeStateListener(@NonNull ItemListSource.StateListener listener) {
        this.stateListeners.remove(listener);
    }

    @Override
    public final void addStateListener(@NonNull ItemListSource.StateListener listener) {
        this.stateListeners.add(listener);
    }

    @Override
    public final void removeListener(@NonNull ItemSource.Listener listener) {
        this.itemsNotifier.removeListener(listener);
    }

    @Override
    public final void addListener(@NonNull ItemSource.Listener listener) {
        this.itemsNotifier.addListener(listener);
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void reloadItems(@Nullable Consumer2<Boolean> callback) {
        // A full reload that sets LOADING again; the callback is passed on to
        // PublishersLoadedCallback.
        this.loadPublishers(callback);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void setSelectedPosition(int position) {
        // When the position is unchanged, the walk is skipped entirely.
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            int index = this.scrollOffset;

            // The walk starts at scrollOffset and stops at the first item that is not an
            // InterestGroupItem, so only that contiguous run is touched.
            while (index < this.items.size()) {
                FeedItem2 listItem = (FeedItem2) this.items.get(index);
                if (!(listItem instanceof InterestGroupItem)) {
                    break;
                }

                InterestGroupItem groupItem = (InterestGroupItem) listItem;
                // For example, with scrollOffset 2 and position 1, the group at index 3 is
                // selected and those at 2 and 4 are cleared; position -1 clears them all.
                boolean selected = position >= 0 && this.scrollOffset + position == index;
                // Only groups whose flag actually flips are updated. A group with no bound view
                // holder only has its flag changed.
                if (groupItem.selected != selected) {
                    groupItem.selected = selected;
                    InterestGroupViewHolder interestCardViewHolder = groupItem.viewHolder;
                    if (interestCardViewHolder != null) {
                        interestCardViewHolder.onSelectionChanged(selected);
                    }
                }

                ++index;
            }

        }
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewHolderFactory() {
        return this.headerFactory;
    }

    @Override
    @NonNull
    public final ItemViewFactory getItemViewFactory() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onPublishersChanged(@NonNull Set<PublisherInfo> followedPublishers) {
        if (this.destroyed) {
            return;
        }

        // Placeholder swapping applies only outside the publisher tab, and only once the list has
        // loaded.
        if (this.pageTab != PublisherPage.Tab.PUBLISHER_TAB && this.currentState == ItemListSource.LoadState.LOADED) {
            if (this.placeholderItem != null) {
                FeedItem2 listItem = null;
                PublisherType publisherType = PublisherType.NORMAL;
                // Reads the backend's current followed set rather than the set passed in.
                if (this.newsfeedManager.getPublisherFeed(publisherType).getFollowed().size() > 0) {
                    // An item is created only when the kind must change. Going from zero to one
                    // followed publisher swaps NoPublishersItem for FollowingLabelItem, and
                    // further follows create nothing.
                    if (!(this.placeholderItem instanceof FollowingLabelItem)) {
                        listItem = new FollowingLabelItem();
                    }
                } else if (!(this.placeholderItem instanceof PublisherFeed.NoPublishersItem)) {
                    listItem = new PublisherFeed.NoPublishersItem();
                }

                if (listItem != null) {
                    FeedItem2 listItem2 = this.placeholderItem;
                    int index = this.items.indexOf(listItem2);
                    // The old placeholder is removed only if it is still listed, while the new one
                    // is always inserted at index 0.
                    if (index >= 0) {
                        this.items.remove(this.placeholderItem);
                        this.itemsNotifier.notifyRemoved(index, 1);
                    }
                    this.placeholderItem = listItem;
                    this.items.add(0, listItem);
                    this.itemsNotifier.notifyInserted(0, Collections.singletonList(listItem));
                }
            }
        }

    }

    public final void loadPublishers(@Nullable Consumer2<Boolean> callback) {
        // LOADING is set before the refresh is started, so listeners never see the old state while
        // the request is running.
        this.setState(ItemListSource.LoadState.LOADING);
        PublishersLoadedCallback loadedCallback = new PublishersLoadedCallback(this, callback);
        PublisherType publisherType = PublisherType.NORMAL;
        this.newsfeedManager.getPublisherFeed(publisherType).refresh(loadedCallback);
    }

    public final void setState(@NonNull ItemListSource.LoadState state) {
        if (state != this.currentState) {
            this.currentState = state;
            ListenerList<ItemListSource.StateListener> callbackList = this.stateListeners;
            ListenerList.ListenerIterator iterator = MultiListener.createInstance(callbackList, callbackList);

            while (iterator.hasNext()) {
                ((ItemListSource.StateListener) iterator.next()).onStateChanged(state);
            }

        }
    }

    @Nullable
    public final FeedItem2 buildItem(@NonNull FeedEntry article) {
        InterestGroupItem groupItem = null;
        NewsFeedBackend backend = this.newsfeedManager;

        if (article instanceof PublisherEntry) {
            PublisherInfo publisherInfo = ((PublisherEntry) article).publisherInfo;
            if (publisherInfo == null) {
                return null;
            }

            // The origin is set on the object returned by copyKeepingFeedback, not on the entry's
            // own publisherInfo reference.
            publisherInfo = PublisherInfo.copyKeepingFeedback(publisherInfo, true);
            publisherInfo.feedbackInfo.origin = FeedbackOrigin.INTEREST_TAG;
            return new PublisherCard(publisherInfo, null, backend, PublisherCard.CardSource.INTEREST_TAG);
        } else if (!(article instanceof PublisherGroupEntry)) {
            return null;
        } else {
            PublisherGroupEntry group = (PublisherGroupEntry) article;
            if (!"news_recommended_publishers".equals(group.type)) {
                return null;
            } else {
                List<NewsArticle> childArticles = group.articles;
                if (childArticles.isEmpty()) {
                    return null;
                } else {

                    // Children are converted by recursion, and only those that become
                    // PublisherCards contribute. The LinkedHashSet keeps their order and drops
                    // equal publishers that repeat.
                    LinkedHashSet<PublisherInfo> list = new LinkedHashSet<>(childArticles.size());
                    Iterator<NewsArticle> iterator = childArticles.iterator();

                    while (iterator.hasNext()) {
                        FeedEntry childArticle = iterator.next();
                        FeedItem2 item = buildItem(childArticle);
                        if (item instanceof PublisherCard) {
                            list.add(((PublisherCard) item).publisherInfo);
                        }
                    }

                    String name = group.title;
                    PublisherPage source = this.followedSource;
                    // Each group gets its own InterestTagFeed, seeded with the collected
                    // publishers and linked to both publisher pages. It is wrapped in its own
                    // StartPageBaseAdapter using that feed's TagViewHolderFactory.
                    InterestTagFeed tagFeed = new InterestTagFeed(backend, name, source, list);
                    tagFeed.setRecommendedSource(this.recommendedSource);
                    DefaultLayoutProvider layoutProvider = new DefaultLayoutProvider();
                    BinderRegistry binder = new BinderRegistry(layoutProvider, null, null);
                    InterestTagFeed.TagViewHolderFactory viewFactory = tagFeed.viewFactory;
                    StartPageBaseAdapter startPageBaseAdapter = new StartPageBaseAdapter(tagFeed, viewFactory, binder);
                    groupItem = new InterestGroupItem(group, tagFeed, startPageBaseAdapter);
                    return groupItem;
                }
            }
        }
    }

    public final void openSuggestionsIfNeeded() {
        NewsFeedBackend backend = this.newsfeedManager;
        // At a profile stage below 2, any existing suggestions card is removed. Otherwise fresh
        // suggestions are requested, and SuggestionsStateListener receives them on state changes.
        if (backend.profileState.stage < 2) {
            this.removeProfileCard();
        } else {
            ProfileSuggestionsSource suggestionsSource = new ProfileSuggestionsSource(backend, this.followedSource);
            suggestionsSource.addStateListener(new SuggestionsStateListener(this, suggestionsSource));
            suggestionsSource.refresh(null);
        }

    }

    public final void removeProfileCard() {
        NewTagsSuggestionItem suggestions = this.profileSuggestions;
        if (suggestions != null) {
            // Nothing happens unless the card is still in the list.
            int index = this.items.indexOf(suggestions);
            if (index >= 0) {
                this.items.remove(index);
                this.itemsNotifier.notifyRemoved(index, 1);
                // Keeps scrollOffset pointing at the same group after the removal shifts later
                // items up by one.
                --this.scrollOffset;
                this.profileSuggestions = null;
            }

        }
    }

    public static final class HeaderViewHolder extends ItemViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public static final class NoPublishersItem extends FeedItem2 {
        /**
         * Assigned by RequestCodes2 at class initialization.
         */
        public static final int NO_PUBLISHERS_TYPE = RequestCodes2.nextRequestCode(null);

        @Override
        public final int getViewType() {
            return NO_PUBLISHERS_TYPE;
        }
    }

    public static final class HeaderViewHolderFactory implements ItemViewFactory {
        @NonNull
        public final FollowingTagsClickListener source;

        public HeaderViewHolderFactory(@NonNull FollowingTagsClickListener pageSource) {
            this.source = pageSource;
        }

        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemViewHolder holder = null;
            if (viewType == NoPublishersItem.NO_PUBLISHERS_TYPE) {
                Context context = parent.getContext();
                View view = LayoutInflater.from(context)
                        .inflate(LayoutIds.interest_tags_fragment_header, parent, false);
                HeaderViewHolder headerHolder = new HeaderViewHolder(view);
                TextView titleTextView = (TextView) view.findViewById(ViewIds.title);
                TextView descTextView = (TextView) view.findViewById(ViewIds.description);
                TextView followingCountTextView = (TextView) view.findViewById(ViewIds.following_tags_count);
                // The header text is chosen from the followed count at the moment the view is
                // created.
                int followingCount = App.appState().getNewsFeedBackend().getPublisherFeed(PublisherType.NORMAL).getFollowed().size();
                // With zero followed tags, the title with limit and the plain description are
                // shown and the count is hidden. Otherwise the count is shown, for example
                // following_tags_count formatted with 3, and tapping it goes to the page's click
                // listener.
                if (followingCount == 0) {
                    titleTextView.setText(StringResources.interest_tags_title_with_limit);
                    descTextView.setText(StringResources.interest_tags_description);
                    followingCountTextView.setVisibility(View.GONE);
                } else {
                    titleTextView.setText(StringResources.interest_tags_title_without_limit);
                    descTextView.setText(StringResources.following_tags_count_label);
                    followingCountTextView.setText(view.getResources().getString(StringResources.following_tags_count, followingCount));
                    followingCountTextView.setVisibility(View.VISIBLE);
                    followingCountTextView.setOnClickListener(this.source);
                }

                holder = headerHolder;
            } else if (viewType == FollowingLabelItem.VIEW_TYPE) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.following_publishers_label, parent, false);
                holder = new FollowingLabelViewHolder(view, PublisherType.NORMAL);
            } else if (viewType == PinStepHeaderItem.VIEW_TYPE) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.pin_step_header, parent, false);
                holder = new PinStepHeaderViewHolder(view);
            } else if (viewType == InterestGroupItem.VIEW_TYPE) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.interest_group_tags, parent, false);
                holder = new InterestGroupViewHolder(view);
            } else if (viewType == NewTagsSuggestionItem.VIEW_TYPE) {
                // Suggestions share the interest-group layout but bind through their own holder.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.interest_group_tags, parent, false);
                holder = new NewTagsSuggestionViewHolder(view);
            }

            // Unknown view types return null.
            return holder;
        }
    }

    public final class ProfileEventHandler {
        @Subscribe
        public void onSuggestionsChanged(@NonNull ProfileEvent event) {
            // Other profile event types are ignored.
            if (event.type == ProfileEvent.Type.PROFILE_NEW_SUGGESTIONS) {
                PublisherFeed.this.openSuggestionsIfNeeded();
            }

        }

        @Subscribe
        public void onFollowingChanged(@NonNull FollowingChangedEvent event) {
            if (event.followed) {
                NewTagsSuggestionItem suggestions = PublisherFeed.this.profileSuggestions;
                if (suggestions != null) {
                    // After a follow, the card is dropped if its suggestions are completed or if
                    // the profile stage has fallen below 2.
                    if (suggestions.completed || PublisherFeed.this.newsfeedManager.profileState.stage < 2) {
                        PublisherFeed.this.removeProfileCard();
                    }

                }
            }
        }

        @Subscribe
        public void onProfileUpdated(@NonNull ProfileSuggestionsController.ClosedEvent event) {
            // Closing the suggestions always removes the card.
            PublisherFeed.this.removeProfileCard();
        }
    }

    public final class ProfileListener implements LoadCallback {
        /**
         * The last profile received, kept only to detect a change of user.
         */
        @Nullable
        public CachedRequest currentProfile;

        @Override
        public final void onLoaded(@Nullable Object result) {
            CachedRequest newProfile = (CachedRequest) result;
            if (newProfile != null) {
                if (!PublisherFeed.this.destroyed) {
                    CachedRequest previous = this.currentProfile;
                    // The first profile is only stored. A later profile with a different userId
                    // reloads the publishers, while the same user causes no reload.
                    if (previous != null && !previous.userId.equals(newProfile.userId)) {
                        PublisherFeed.this.loadPublishers(null);
                    }

                    this.currentProfile = newProfile;
                }

            }
        }

        @Override
        public final void onFailed() {
            if (!PublisherFeed.this.destroyed) {
                // After a failure, the listener registers itself with sourceLoader again unless
                // the feed is destroyed.
                PublisherFeed.this.newsfeedManager.sourceLoader.addListener(this);
            }

        }
    }
}
