package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

/**
 * Builds one flat list: type 0 users under a "new" label first, then type 1 users under an "all"
 * label.
 */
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
        // Never reports cancellation, so every result is delivered.
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object object) {
        HotRepliesResponse response = (HotRepliesResponse)object;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        for (Iterator iterator = response.items.iterator(); iterator.hasNext();) {
            UserInfo userInfo = (UserInfo)iterator.next();
            ListItem2 listItem = new ListItem2<>(AdFlags.USER, userInfo.userId, userInfo);
            int n = userInfo.recommendType;
            // Users with any other suggestion type are dropped.
            if (n == 0) {
                arrayList2.add(listItem);
                continue;
            }
            if (n == 1) {
                arrayList3.add(listItem);
            }
        }
        // A label is added only to a non-empty group and is also stored on the adapter. Each label
        // gets a fresh random id.
        if (!arrayList2.isEmpty()) {
            this.adapter.pendingFollowAll = new ListItem2<>(AdFlags.LABEL, UUID.randomUUID().toString(), App.appContext.getResources().getString(StringIds.text_for_suggestion_new));
            arrayList2.add(0, this.adapter.pendingFollowAll);
        }
        if (!arrayList3.isEmpty()) {
            this.adapter.pendingLabel = new ListItem2<>(AdFlags.LABEL, UUID.randomUUID().toString(), App.appContext.getResources().getString(StringIds.text_for_suggestion_all));
            arrayList3.add(0, this.adapter.pendingLabel);
        }
        arrayList.addAll(arrayList2);
        arrayList.addAll(arrayList3);
        this.listener.onItemsLoaded(arrayList);
    }
}
