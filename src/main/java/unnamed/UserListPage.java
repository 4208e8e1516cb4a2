package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * The top users page (the deep link page "top_users"): the users the social server ranks highest, each page put in
 * the comparator's order. categories are the config's "top_user_rank" categories; index is the one picked, -1 for none,
 * and names the page.
 */
public final class UserListPage extends FeedItemHolder {
    public int index = -1;
    @Nullable
    public List categories;
    @Nullable
    public Comparator<UserInfo> comparator;
    @Nullable
    public TopUsersSource source;

    @Nullable
    public final String getTitle(@NonNull Context context) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        return ((MessageFilter) categories.get(index >= 0 && index < categories.size() ? index : 0)).name;
    }

    @Override
    @NonNull
    public final ItemDataSource getItemList() {
        if (source == null) {
            source = new TopUsersSource();
        }
        return source;
    }

    @Override
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> feedAdapter4) {
        super.registerItemTypes(feedAdapter4);
        feedAdapter4.registerViewFactory(AdFlags.USER, UserViewHolder.FACTORY);
    }

    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> actionTarget, @NonNull View view,
            @NonNull ListItem2<?> listItem2, @NonNull String action) {
        if (listItem2.data instanceof UserInfo) {
            UserInfo user = (UserInfo) listItem2.data;
            if (action.equals("follow")) {
                BaseListener.follow(view.getContext(), listItem2, "top_users", this, user, null, getFeedItemCount());
            } else if (action.equals("holder")) {
                if (BaseFragment.getNewsFeedBackend().feedHost.isCurrentUser(user.userId)) {
                    OwnProfileNavigator.open();
                } else {
                    DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new UserProfileFragment(user, 1), true));
                }
            }
        }
        super.onItemAction(actionTarget, view, listItem2, action);
    }

    public final class TopUsersSource extends BaseListener {
        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> listItem2, @Nullable ItemDataSource.ListResultListener listener) {
            if (listItem2.type == AdFlags.LOAD_MORE) {
                feedHost.loadTopQualityUsers(false, listItem2.data, new TopUsersCallback(listener));
            }
        }

        @Override
        public final void refresh(@Nullable ContentListListener listener) {
            feedHost.loadTopQualityUsers(true, null, new TopUsersCallback(listener));
        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            feedHost.loadTopQualityUsers(false, null, new TopUsersCallback(callback));
        }
    }

    /** Turns a page of ranked users into USER items, in the page's order, with a load-more item when more follow. */
    public final class TopUsersCallback implements FeedAdapter.ApiCallback<Object> {
        @Nullable
        public final ItemDataSource.ListResultListener listener;

        public TopUsersCallback(@Nullable ItemDataSource.ListResultListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onSuccess(Object result) {
            HotRepliesResponse<?> response = (HotRepliesResponse<?>) result;
            List<UserInfo> users = new ArrayList<>();
            for (Object item : response.items) {
                if (item instanceof SocialUser) {
                    SocialUser user = (SocialUser) item;
                    users.add(new UserInfo(user.id, user.name, null, user.avatar, user.followed, user.followers));
                }
            }
            if (comparator != null) {
                Collections.sort(users, comparator);
            }
            List<ListItem2<?>> items = new ArrayList<>();
            for (UserInfo user : users) {
                items.add(new ListItem2<>(AdFlags.USER, user.userId, user));
            }
            if (response.loadMore != null && response.loadMore.hasMore) {
                items.add(new ListItem2<>(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), response.loadMore));
            }
            if (listener != null) {
                listener.onItemsLoaded(items);
            }
        }

        @Override
        public final void onError(@NonNull ApiResult error) {
            if (listener != null) {
                listener.onError(error.code, error.message);
            }
        }
    }
}
