/*
 * Result callback that turns a page of UserInfo records into feed rows and forwards them to an
 * optional FeedLoadCallback. On failure it passes the error code and message through instead. A
 * null callback makes both outcomes no-ops.
 */
package unnamed;

import com.opera.android.BaseFragment;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.UUID;

public final class FriendsListCallback extends BaseFragment.ResultCallback<HotRepliesResponse<UserInfo>> {
    public final FeedLoadCallback callback;

    public FriendsListCallback(DiscoverSuggestionItem.FeedAdapter outer, FeedLoadCallback callback) {
        // The base is an inner class of BaseFragment, so it must be constructed against the
        // fragment instance held by outer.outer.
        outer.outer.super();
        this.callback = callback;
    }

    @Override
    public final void onError(@NonNull ApiResult error) {
        FeedLoadCallback callback = this.callback;
        if (callback != null) {
            callback.onError(error.code, error.message);
        }
    }

    @Override
    public final void onSuccess(@NonNull HotRepliesResponse<UserInfo> featuredFriends) {
        ArrayList list = rowsOf(featuredFriends);
        FeedLoadCallback callback = this.callback;
        if (callback != null) {
            callback.onItemsLoaded(list);
        }
    }

    /** The rows of a page of facebook friends (also FacebookFriendsCallback's, for a refresh). */
    @NonNull
    public static ArrayList rowsOf(@NonNull HotRepliesResponse<UserInfo> featuredFriends) {
        ArrayList list = new ArrayList();
        for (UserInfo user : featuredFriends.items) {
            list.add(new ListItem2(AdFlags.USER, user.userId, user));
        }
        // The summary and load-more rows are added only for a non-empty page, so an empty page
        // yields an empty list; e.g. three users with hasMore give five rows: summary, three
        // users, load more.
        if (!list.isEmpty()) {
            LoadMoreInfo loadMore = featuredFriends.loadMore;
            // Synthetic rows get random UUID ids, so every call produces new ids for them.
            list.add(0, new ListItem2(AdFlags.FOLLOW_ALL_FACEBOOK_FRIENDS, UUID.randomUUID().toString(), new FriendsSummary(FriendsSummary.Source.FACEBOOK, featuredFriends.total)));
            if (loadMore.hasMore) {
                list.add(new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMore));
            }
        }
        return list;
    }
}
