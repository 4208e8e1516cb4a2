/*
 * Shows the users a given user follows, together with that user's followed hashtags. Its data
 * source starts two loads, one for people and one for tags, which share one result list, a latch
 * of two and the caller's callback; paging then fetches more users only. Tapping a list item opens
 * a user profile, the own profile or the hashtag section, and follow actions go through
 * BaseListener.follow. Analytics and follow calls are tagged by whether the shown user is the
 * signed-in one.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class PeopleFollowingFragment extends FeedItemHolder {
    @NonNull
    public final UserInfo user;
    @Nullable
    public FollowingDataSource dataSource;
    /**
     * Cleared at the start of each load and handed to the hashtag section when its item is tapped.
     */
    @Nullable
    public ArrayList pendingItems3;

    public PeopleFollowingFragment(@NonNull UserInfo user) {
        this.user = user;
    }

    @Nullable
    public final String getTitle(@NonNull Context context) {
        return context.getString(StringIds.title_for_messages_following);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String source;
        // The event name tells whether the list belongs to the signed-in user or to someone else.
        if (com.opera.android.App.appState().getNewsFeedBackend().userInfoSync.isCurrentUser(user.userId)) {
            source = "people_following_for_self";
        } else {
            source = "people_following_for_other";
        }
        AnalyticsLogger.logEvent(source);
    }

    @NonNull
    @Override
    public final ItemDataSource getItemList() {
        // Created on first request and reused after that.
        if (dataSource == null) {
            dataSource = new FollowingDataSource();
        }
        return dataSource;
    }

    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> actions,
                                @NonNull View view,
                                @NonNull ListItem2<?> item,
                                @NonNull String action) {
        // Follow actions are handled only for items that carry a UserInfo.
        if (action.equals("follow") && item.data instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) item.data;
            String source;
            if (com.opera.android.App.appState().getNewsFeedBackend().userInfoSync.isCurrentUser(user.userId)) {
                source = "people_following_for_self";
            } else {
                source = "people_following_for_other";
            }
            // The current feed item count is passed along with the source tag.
            BaseListener.follow(view.getContext(), item, source, this, userInfo, null, getFeedItemCount());
        } else if (action.equals("holder") && item.type == AdFlags.USER) {
            UserInfo clickedUser = (UserInfo) item.data;
            // Tapping the signed-in user's own entry opens the own profile page.
            if (com.opera.android.App.appState().getNewsFeedBackend().userInfoSync.isCurrentUser(clickedUser.userId)) {
                OwnProfileNavigator.open();
            } else {
                DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new UserProfileFragment(clickedUser, 1), true));
            }
        } else if (action.equals("holder") && item.type == AdFlags.HASH_TAGS) {
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new HashTagsSection(user, pendingItems3), false));
        }

        // The base class receives every action, after any handling above.
        super.onItemAction(actions, view, item, action);
    }

    @Override
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> itemTypeAdapter) {
        super.registerItemTypes(itemTypeAdapter);
        // Hashtag and user item types get their own view factories, added to the base class's
        // registrations.
        itemTypeAdapter.registerViewFactory(AdFlags.HASH_TAGS, HashTagViewHolder.DIVIDER_DECORATION);
        itemTypeAdapter.registerViewFactory(AdFlags.USER, UserViewHolder.FACTORY);
    }

    public final class FollowingDataSource extends BaseListener {
        @NonNull
        public final PeopleFollowingFragment fragment = PeopleFollowingFragment.this;

        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            // The list and the latch are shared by the people callback and the tag callback, and
            // both also get the caller's callback.
            CountDownLatch latch = new CountDownLatch(2);
            ArrayList<ListItem2<?>> list = new ArrayList<>();

            pendingItems3 = null;

            this.feedHost.loadFollowing(user.userId, null, new PeopleLoadCallback(list, latch, callback));
            this.feedHost.loadFollowedTags(user, null, false, new TagListCallback(this, list, latch, callback));
        }

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> loadMoreInfo,
                                  @Nullable ItemDataSource.ListResultListener listener) {
            // Only load-more items trigger paging. The listener must also be an ItemDataSource.ListResultListener, or
            // the cast fails.
            if (loadMoreInfo.type == AdFlags.LOAD_MORE) {
                // The load-more item's data is passed as the paging argument, and only users are
                // fetched on this path.
                this.feedHost.loadFollowing(user.userId, loadMoreInfo.data, new FollowingLoadCallback(listener));
            }
        }
    }
}
