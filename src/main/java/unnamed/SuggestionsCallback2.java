/*
 * Turns a loaded HotRepliesResponse into list items for a FeedLoadCallback. Users with
 * recommendType 0 go into a first section and type 1 into a second; any other type is dropped.
 * Each non-empty section is headed by a label item that is also stored on the adapter, and a
 * load-more item is appended when the response has more. onStart does nothing and isCancelled is
 * always false.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class SuggestionsCallback2 implements FeedAdapter.ApiCallback {
    public final DiscoverSuggestionItem.FeedAdapter value;
    public final FeedLoadCallback callback;

    public SuggestionsCallback2(DiscoverSuggestionItem.FeedAdapter adapter, FeedLoadCallback callback) {
        this.value = adapter;
        this.callback = callback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onError(@NonNull ApiResult result) {
        if (this.callback != null) {
            this.callback.onError(result.code, result.message);
        }
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        HotRepliesResponse response = (HotRepliesResponse) result;
        List<ListItem2> feedFollowSuggestions = new ArrayList<>();
        List<ListItem2> followItems = new ArrayList<>();
        List<ListItem2> unfollowItems = new ArrayList<>();

        for (Object item : response.items) {
            UserInfo userInfo = (UserInfo) item;
            ListItem2<UserInfo> listItem = new ListItem2<>(AdFlags.USER, userInfo.userId, userInfo);
            if (userInfo.recommendType == 0) {
                followItems.add(listItem);
            } else if (userInfo.recommendType == 1) {
                unfollowItems.add(listItem);
            }
        }
        if (!followItems.isEmpty()) {
            // Labels get random UUID keys, so each load yields new keys. An adapter field is
            // overwritten only when its section has users; otherwise it keeps its earlier label.
            // Example: types 1, 0, 2 give the new label, the type-0 user, the all label, then the
            // type-1 user.
            this.value.pendingFollowAll = new ListItem2<>(AdFlags.LABEL, UUID.randomUUID().toString(), App.appContext.getResources().getString(StringIds.text_for_suggestion_new));
            followItems.add(0, this.value.pendingFollowAll);
        }
        if (!unfollowItems.isEmpty()) {
            this.value.pendingLabel = new ListItem2<>(AdFlags.LABEL, UUID.randomUUID().toString(), App.appContext.getResources().getString(StringIds.text_for_suggestion_all));
            unfollowItems.add(0, this.value.pendingLabel);
        }

        feedFollowSuggestions.addAll(followItems);
        feedFollowSuggestions.addAll(unfollowItems);

        if (response.loadMore.hasMore) {
            feedFollowSuggestions.add(new ListItem2<>(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), response.loadMore));
        }

        // Without a callback, the list is still built and the labels are set on the adapter, but
        // nothing is delivered.
        if (this.callback != null) {
            this.callback.onItemsLoaded((List) feedFollowSuggestions);
        }
    }
}
