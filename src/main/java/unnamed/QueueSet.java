package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A queue of items kept under a key of the saved file: items are marked in batches for a save or
 * a send, written out, and removed once sent; a saved queue is read back in the background and
 * put ahead of the items queued meanwhile.
 */
public class QueueSet<T> {
    /** Where the queued items live. */
    public interface Store<T> {
        boolean anyMatch(@NonNull EventFilter filter);

        int size();

        /** The items filter takes (all for null), oldest first. */
        @NonNull
        List<T> select(@Nullable EventFilter filter);

        void removeAll(@NonNull List<T> sent);

        void addFirst(@NonNull List<T> restored);
    }

    /** The queues saved together in one file. */
    public static final class Registry<T> {
        @NonNull
        public final QueueSet<T>[] queues;

        public Registry(@NonNull QueueSet<T>[] queues) {
            this.queues = queues;
        }

        public final void markBatch(@NonNull UUID batchId, @Nullable EventFilter filter) {
            for (QueueSet<T> queue : queues) {
                queue.batches.put(batchId, queue.store.select(filter));
            }
        }

        /** Forgets the batch; its items leave the queues when sent. */
        public final void releaseBatch(@NonNull UUID batchId, boolean sent) {
            for (QueueSet<T> queue : queues) {
                List<T> items = queue.batches.remove(batchId);
                if (sent && items != null) {
                    queue.store.removeAll(items);
                }
            }
        }

        /** Ends the batch like releaseBatch and returns its items (null when no queue holds it). */
        @Nullable
        public final ArrayList<T> collectResults(@NonNull UUID batchId, boolean sent) {
            ArrayList<T> all = null;
            for (QueueSet<T> queue : queues) {
                List<T> items = queue.batches.remove(batchId);
                if (items == null) {
                    continue;
                }
                if (sent) {
                    queue.store.removeAll(items);
                }
                if (all == null) {
                    all = new ArrayList<>();
                }
                all.addAll(items);
            }
            return all;
        }

        public final void writeBatch(@NonNull JSONObject data, @NonNull UUID batchId) throws JSONException {
            for (QueueSet<T> queue : queues) {
                List<T> items = queue.batches.get(batchId);
                JSONArray array = new JSONArray();
                if (items != null) {
                    int start = Math.max(0, items.size() - queue.limit);
                    for (int i = start; i < items.size(); i++) {
                        queue.writer.writeEvent(array, items.get(i));
                    }
                }
                data.put(queue.key, array);
            }
        }

        /** Reads the saved queues; they join the live ones in onLoaded. */
        @SuppressWarnings("unchecked")
        public final void read(@NonNull JSONObject data) throws JSONException {
            for (QueueSet<T> queue : queues) {
                JSONArray array = data.optJSONArray(queue.key);
                if (array == null) {
                    continue;
                }
                List<T> restored = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    Object item = queue.reader.parseEvent(array, i);
                    if (item != null) {
                        restored.add((T) item);
                    }
                }
                queue.restored = restored;
            }
        }

        public final void onLoaded() {
            for (QueueSet<T> queue : queues) {
                if (queue.restored != null) {
                    queue.store.addFirst(queue.restored);
                    queue.restored = null;
                }
            }
        }
    }

    public final int id;
    @NonNull
    public final String key;
    @NonNull
    public final Store<T> store;
    public final int limit;
    @NonNull
    private final EventArrayWriter writer;
    @NonNull
    private final EventParser reader;
    private final Map<UUID, List<T>> batches = new HashMap<>();
    @Nullable
    private volatile List<T> restored;

    public QueueSet(int id, @NonNull String key, @NonNull MessageLog<T> log, @NonNull EventArrayWriter writer,
            @NonNull EventParser reader) {
        this(id, key, log, log.capacity, writer, reader);
    }

    public QueueSet(int id, @NonNull String key, @NonNull Store<T> store, int limit, @NonNull EventArrayWriter writer,
            @NonNull EventParser reader) {
        this.id = id;
        this.key = key;
        this.store = store;
        this.limit = limit;
        this.writer = writer;
        this.reader = reader;
    }
}
