package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the offline reading list: the storage thread fills {@link #counts} and
 * {@link #articles} per category (see {@link StorageQueryTask}), then the task runs on the main
 * thread and adds the rows to the adapter: a heading per category, its newest articles, and a
 * "see more" row when more are stored.
 */
public final class AdapterLoadTask implements Runnable {
    /** How many articles of each category the page shows before its "see more" row. */
    public static final int ARTICLES_PER_CATEGORY = 3;

    /** The number of categories skipped, for a later page. */
    public final int offset;
    @NonNull
    public final FeedAdapter3 adapter;
    @NonNull
    public final Consumer2<Integer> callback;
    /** The shown name of each category, read on the main thread when the load starts. */
    @NonNull
    public final Map<String, String> names = new HashMap<>();
    @NonNull
    public final LinkedHashMap<String, Long> counts = new LinkedHashMap<>();
    @NonNull
    public final LinkedHashMap<String, List<NewsItem4>> articles = new LinkedHashMap<>();

    public AdapterLoadTask(int offset, @NonNull FeedAdapter3 adapter, @NonNull Consumer2<Integer> callback) {
        this.offset = offset;
        this.adapter = adapter;
        this.callback = callback;
        for (Object o : ((NewsTabProvider) App.newsProvider()).getDefaultSource().getItems()) {
            KeyedItem category = (KeyedItem) o;
            names.put(category.getKey(), category.getDisplayName());
        }
    }

    @Override
    public void run() {
        ArrayList<FeedItem2> rows = new ArrayList<>();
        for (Map.Entry<String, Long> entry : counts.entrySet()) {
            String id = entry.getKey();
            String name = names.containsKey(id) ? names.get(id) : id;
            List<NewsItem4> shown = articles.get(id);
            rows.add(new ChannelItem(id, name));
            rows.addAll(shown);
            int more = (int) (entry.getValue() - shown.size());
            if (more > 0) {
                rows.add(new SeeMoreItem(id, name, more));
            }
        }
        int start = adapter.items.size();
        adapter.pendingItems.addAll(rows);
        adapter.items.addAll(rows);
        if (!rows.isEmpty()) {
            adapter.notifier.notifyInserted(start, rows);
        }
        adapter.setState(adapter.items.isEmpty() ? FeedSink.LoadState.BROKEN : FeedSink.LoadState.LOADED);
        callback.accept(rows.size());
    }
}
