package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A list section that owns its items (kind) and tells the list that shows it of each insert and
 * removal through its adapter. Subclasses give the factory of their items' holders.
 */
public abstract class AdapterSection implements ItemSource {
    @NonNull
    public final ArrayList<FeedItem2> kind = new ArrayList<>();
    @NonNull
    public final ItemAdapter adapter = new ItemAdapter();

    @NonNull
    public abstract ItemViewFactory getViewFactory();

    @Override
    @NonNull
    public List<FeedItem2> getItems() {
        return kind;
    }

    @Override
    public int getCount() {
        return kind.size();
    }

    @Override
    public void addListener(@NonNull Listener listener) {
        adapter.listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull Listener listener) {
        adapter.listeners.remove(listener);
    }

    /** Hands a section's changes on to the lists that show it. */
    public static final class ItemAdapter {
        @NonNull
        final ArrayList<Listener> listeners = new ArrayList<>();

        public void notifyItemsInserted(int index, @NonNull List<FeedItem2> items) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onItemsInserted(index, items);
            }
        }

        public void notifyItemsRemoved(int index, int count) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onItemsRemoved(index, count);
            }
        }
    }
}
