/*
 * A feed row under the followed-publisher list that shows how many publishers are still unfollowed
 * and opens a publisher-settings screen when its panel is tapped. Outside channel mode it also
 * shows the chosen publisher sort type and opens a sort menu. onBound registers the row with the
 * news backend, the ALL publisher feed's observers, the user-info host and, when sorting is shown,
 * the event dispatcher; onUnbound removes each of these, so every bind needs a matching unbind.
 * Each follow, unfollow or set change reruns updateAddMoreHint, which also sets the hasMoreToAdd
 * flag that addMore reads.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.Set;
import java.util.function.Supplier;

public final class AddMorePinViewHolder extends ItemViewHolder implements PublisherSetListener {

    @NonNull
    public final NewsFeedBackend publisherRepository;

    @NonNull
    public final StylingTextView addMoreHintView;

    @NonNull
    public final StylingTextView addMoreButton;

    @Nullable
    public SortListener sortListener;

    @Nullable
    public PublisherSortType sortOption;

    @NonNull
    public final StylingTextView sortTypeView;

    @NonNull
    public final FeedHost eventBus;

    @NonNull
    private final FeedHost.UserListener eventListener = new AddMorePinTokenListener(this);

    /**
     * Written only by updateAddMoreHint and read by addMore to pick which screen to open.
     */
    public boolean hasMoreToAdd;

    public AddMorePinViewHolder(@NonNull View itemView, boolean isChannel) {
        super(itemView);
        this.publisherRepository = App.appState().getNewsFeedBackend();
        // The backend's user-info sync host; eventListener is added to it on bind and removed on
        // unbind.
        this.eventBus = publisherRepository.userInfoSync;
        View addMorePanelView = itemView.findViewById(R.id.add_more_panel);
        addMoreHintView = itemView.findViewById(R.id.add_more_hint);
        addMoreButton = itemView.findViewById(R.id.add_more);
        addMorePanelView.setOnClickListener(semiBlock(v -> addMore()));

        sortTypeView = itemView.findViewById(R.id.sort_type);
        // Channel mode hides the sort label and its arrow and leaves sortListener null, which
        // turns off all sort handling in onBound and onUnbound.
        if (isChannel) {
            sortTypeView.setVisibility(View.GONE);
            itemView.findViewById(R.id.down_icon).setVisibility(View.GONE);
        } else {
            sortListener = new SortListener();
        }
        // The click listener is set in both modes, but in channel mode the view is gone and cannot
        // be tapped.
        sortTypeView.setOnClickListener(semiBlock(v -> chooseSortType()));
    }

    public final void onPublishersChanged() {
    }

    /** The followed set changed (a follow or an unfollow). */
    @Override
    public final void onPublishersChanged(@NonNull Set<PublisherInfo> set) {
        updateAddMoreHint();
    }

    public final void onPublishersFollowed(@NonNull Set<PublisherInfo> set) {
        updateAddMoreHint();
    }

    private void addMore() {
        NavigationReferrer navRef = new NavigationReferrer()
                .setProperty("ref_from", "feed_following_publisher");
        Context context = itemView.getContext();
        // While unfollowed publishers remain, this opens the all-news channel with the settings
        // fragment as its enter animation and logs an analytics event; otherwise it opens the
        // settings fragment in a dialog and logs nothing.
        if (hasMoreToAdd) {
            Navigation navigation = ChannelActivity.createIntent(context,
                    NewsFeedBackend.ALL_NEWS_TAG, null, -1, "", false, false,
                    "", navRef,
                    null, null, null);
            Supplier<PublisherSettingsFragment> supplier;
            // Inside StartActivity the fragment is created with the follow-page location;
            // elsewhere its no-argument constructor is used.
            if (context instanceof StartActivity) {
                supplier = () -> new PublisherSettingsFragment(AddPinLocation.FOLLOW_PAGE);
            } else {
                supplier = PublisherSettingsFragment::new;
            }
            navigation.withEnterAnimation(supplier);
            navigation.start();

            ContentAnalyticsUtils.logEvent(new AddMorePostItemClickAction(navRef, "following_posts_page"));
        } else {
            Navigation navigation = DialogActivity.createIntent(context, null, PublisherSettingsFragment::new);
            navigation.setReferrer(navRef);
            navigation.start();
        }
    }

    private void chooseSortType() {
        Supplier<PublisherSortMenuFragment> supplier;
        // Inside StartActivity the menu gets the feed host; elsewhere its no-argument constructor
        // is used.
        if (itemView.getContext() instanceof StartActivity) {
            supplier = () -> new PublisherSortMenuFragment(FollowPageHost.FEED);
        } else {
            supplier = PublisherSortMenuFragment::new;
        }
        DialogActivity.createIntent(itemView.getContext(), null, supplier).start();
    }

    public final void onPublishersUnfollowed(@NonNull Set<PublisherInfo> set) {
        updateAddMoreHint();
    }

    public final void updateAddMoreHint() {
        PublisherActions subFeed = publisherRepository.getPublisherFeed(PublisherType.ALL);
        int publisherCount = subFeed.getPublishers().size();
        int followingCount = publisherRepository.getFollowedPublishers().size();

        // Example: 30 publishers with 12 followed gives moreCount 18, a visible hint from the
        // plural string for 18 and the add-more-pin button text; 12 followed out of 12 hides the
        // hint and shows the add-follows text.
        hasMoreToAdd = publisherCount - followingCount > 0;
        addMoreHintView.setVisibility(hasMoreToAdd ? View.VISIBLE : View.GONE);
        int moreCount = publisherCount - followingCount;
        if (hasMoreToAdd) {
            Context context = addMoreHintView.getContext();
            Resources resources = addMoreHintView.getResources();
            String text = resources.getQuantityString(R.plurals.hint_of_add_more_pin, moreCount, moreCount);
            // The bold tags in the resource text are replaced by a text appearance span in the pin
            // add-more style.
            CharSequence formattedText = TextFormatter.format(text,
                    new TextFormatter.SpanTag("<bold>", "</bold>", new TextAppearanceSpan(context, R.style.PinAddMoreTextStyle)));
            addMoreHintView.setText(formattedText);
            addMoreButton.setText(R.string.add_more_pin_list);
        } else {
            addMoreButton.setText(R.string.add_more_follows);
        }
    }

    @Override
    public void onBound(@NonNull FeedItem2 feedItem2) {
        super.onBound(feedItem2);
        publisherRepository.addPublisherListener(this, PublisherType.ALL);
        PublisherActions subFeed = publisherRepository.getPublisherFeed(PublisherType.ALL);
        subFeed.listeners.addObserver(this);

        if (sortListener != null) {
            // The stored sort type is reloaded on each bind, so the label matches choices made
            // while the row was unbound.
            sortOption = PublisherSortType.loadSortType();
            sortTypeView.setText(sortOption.titleRes);
            EventDispatcher2.register(sortListener);
        }
        eventBus.addUserListener(eventListener);

        updateAddMoreHint();
    }

    @Override
    public void onUnbound() {
        // Each registration made in onBound is removed, so a recycled holder stops getting updates
        // for a row it no longer shows.
        eventBus.removeUserListener(eventListener);
        PublisherActions subFeed = publisherRepository.getPublisherFeed(PublisherType.ALL);
        subFeed.listeners.removeObserver(this);
        publisherRepository.removePublisherListener(this, PublisherType.ALL);

        if (sortListener != null) {
            EventDispatcher2.unregister(sortListener);
        }

        super.onUnbound();
    }

    public final class SortListener {
        @Subscribe
        public void onSortChanged(@NonNull SortTypeChangedEvent data) {
            // Events that carry the sort type already shown are ignored.
            if (sortOption != data.sortType) {
                sortOption = data.sortType;
                sortTypeView.setText(sortOption.titleRes);
            }
        }
    }
}
