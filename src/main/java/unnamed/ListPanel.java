package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of a choice panel, such as the video quality list of the player controls: the panel's list view, its
 * items and the footer that shows while the list's end is out of sight (ScrollVisibilityListener).
 */
public abstract class ListPanel {
    public RecyclerView recyclerView;
    public List<Item> items;
    public View footerView;

    /** One choice: its key, the text shown, an optional note (such as a file size) and whether it is chosen. */
    public static final class Item {
        @NonNull
        public final String key;
        @NonNull
        public final String label;
        @Nullable
        public final String tag;
        public boolean selected;

        public Item(@NonNull String key, @NonNull String label, @Nullable String tag) {
            this.key = key;
            this.label = label;
            this.tag = tag;
        }
    }

    /** Told which row the user picked. */
    public interface SelectionListener {
        void onSelected(@NonNull Item item);
    }
}
