package unnamed;

import android.util.SparseArray;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The live history of a web view: one entry with a navigation id per back/forward position.
 */
public final class NavigationHistory {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /** One position of the history: its URL and the navigation id it was given. */
    public static final class Entry {
        @NonNull
        public String url;
        public final int id;

        public Entry(@NonNull String url, int id) {
            this.url = url;
            this.id = id;
        }
    }

    @NonNull
    public SparseArray<Entry> entries = new SparseArray<>();
    public int sessionId = -1;
    public int currentIndex = -1;

    /** Records the item at the index under a new navigation id. */
    @NonNull
    public Entry addEntry(@NonNull WebHistoryItem item, int index) {
        Entry entry = new Entry(item.getUrl(), nextId.getAndIncrement());
        entries.put(index, entry);
        return entry;
    }

    /** The navigation id of the item at the index, recording the item first if it is new there. */
    public int getNavigationId(@NonNull WebHistoryItem item, int index) {
        Entry entry = entries.get(index);
        if (entry == null || !entry.url.equals(item.getUrl())) {
            entry = addEntry(item, index);
        }
        return entry.id;
    }

    /** The history of the list with each page's saved state, if given, for saving the tab. */
    @NonNull
    public NavigationHistoryState toState(@NonNull WebBackForwardList list, @Nullable byte[][] pageStates) {
        MutableHistory state = new MutableHistory(list.getCurrentIndex());
        for (int i = 0; i < list.getSize(); i++) {
            WebHistoryItem item = list.getItemAtIndex(i);
            if (item == null) {
                continue;
            }
            int id = getNavigationId(item, i);
            byte[] pageState = pageStates != null && i < pageStates.length ? pageStates[i] : null;
            state.entries.add(new SimpleHistoryEntry(id, item.getUrl(), pageState, item.getTitle()));
        }
        return state;
    }
}
