package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * The clips the server recommends right after one a clip list is playing ("instant next"): each
 * becomes a clip row, skipping clips the list already holds, and together they go in as one
 * related-videos row right after that entry (DispatchRunnable16 kind 2, on the main thread).
 * Nothing is delivered once the page has gone.
 */
public final class InstantNextCallback implements FeedPostsCallback {
    @NonNull
    public final ClipListDelegate page;
    @NonNull
    public final KeyedEntry<ClipPost> entry;

    public InstantNextCallback(@NonNull ClipListDelegate page, @NonNull KeyedEntry<ClipPost> entry) {
        this.page = page;
        this.entry = entry;
    }

    @Override
    public void onSuccess(HotRepliesResponse<Object> response) {
        ItemDataSource list = page.getOrCreateAdapter();
        int index = list.items.indexOf(entry);
        if (response == null || response.items == null || index < 0) {
            return;
        }
        ArrayList<ListItem2<?>> rows = new ArrayList<>();
        for (Object item : response.items) {
            if (item instanceof ClipPost && list.findItemById(((ClipPost) item).id) == null) {
                KeyedEntry<ClipPost> row = page.createItem((ClipPost) item);
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        if (!rows.isEmpty()) {
            ThreadUtils.postToMainThread(new DispatchRunnable16(2, this, new ObservableItemList(rows)));
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        // The entry keeps its instant-next mark (flag 262144), so it is not asked for again.
        entry.addFlag(262144);
    }

    @Override
    public boolean isCancelled() {
        return !page.isActive();
    }
}
