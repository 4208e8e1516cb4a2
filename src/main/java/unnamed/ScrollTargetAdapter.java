package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The list an OverScrollEffect drags past its ends, and whether it has reached them. */
public abstract class ScrollTargetAdapter {
    @NonNull
    public final RecyclerView view;

    public ScrollTargetAdapter(@NonNull RecyclerView view) {
        this.view = view;
    }

    /** True when the list cannot scroll further back (left or up). */
    public abstract boolean isAtStart();

    /** True when the list cannot scroll further forward (right or down). */
    public abstract boolean isAtEnd();
}
