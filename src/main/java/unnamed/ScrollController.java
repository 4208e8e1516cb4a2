package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The back-to-top row of a list: a tap scrolls the list to its first item (DelegatingClickListener
 * kind 5).
 */
public final class ScrollController {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    @NonNull
    public final RecyclerView recyclerView;

    public ScrollController(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }
}
