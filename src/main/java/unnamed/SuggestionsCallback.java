/*
 * Turns a HotRepliesResponse of users into a flat list of suggestion items. The list has two
 * groups: users of recommend type 0 first, then type 1, each headed by a label that is also stored
 * on the adapter. Errors are forwarded with their code and message. Users of any other type are
 * dropped.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class SuggestionsCallback
implements FeedAdapter.ApiCallback {
    public final DiscoverSuggestionItem.FeedAdapter adapter;
    public final ContentListListener listener;

    public SuggestionsCallback(DiscoverSuggestionItem.FeedAdapter feedAdapter, ContentListListener contentListListener) {
        this.adapter = feedAdapter;
        this.listener = contentListListener;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
        this.listener.onError(apiResult.code, apiResult.message);
    }

    @Override
    public final boolean isCancelled() {
        // Always reports not cancelled.
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object object) {
        HotRepliesResponse response = (HotRepliesResponse)object;
        ArrayList items = new ArrayList();
        ArrayList newSuggestions = new ArrayList();
        ArrayList allSuggestions = new ArrayList();
        for (Iterator iterator = response.items.iterator(); iterator.hasNext();) {
            UserInfo userInfo = (UserInfo)iterator.next();
            // Each user becomes a USER item keyed by its user id.
            ListItem2 listItem = new ListItem2<>(AdFlags.USER, userInfo.userId, userInfo);
            int recommendType = userInfo.recommendType;
            // Type 0 goes to the first group and type 1 to the second; other types are dropped.
            // For example, types [1, 0, 2] give [new label, type-0 user, all label, type-1 user].
            if (recommendType == 0) {
                newSuggestions.add(listItem);
                continue;
            }
            if (recommendType == 1) {
                allSuggestions.add(listItem);
            }
        }
        if (!newSuggestions.isEmpty()) {
            // The label, with a random id, is created only for a non-empty group and is inserted
            // at the group's head.
            this.adapter.pendingFollowAll = new ListItem2<>(AdFlags.LABEL, UUID.randomUUID().toString(), App.appContext.getResources().getString(StringIds.text_for_suggestion_new));
            newSuggestions.add(0, this.adapter.pendingFollowAll);
        }
        if (!allSuggestions.isEmpty()) {
            this.adapter.pendingLabel = new ListItem2<>(AdFlags.LABEL, UUID.randomUUID().toString(), App.appContext.getResources().getString(StringIds.text_for_suggestion_all));
            allSuggestions.add(0, this.adapter.pendingLabel);
        }
        // The first group always precedes the second in the delivered list.
        items.addAll(newSuggestions);
        items.addAll(allSuggestions);
        this.listener.onItemsLoaded(items);
    }
}
