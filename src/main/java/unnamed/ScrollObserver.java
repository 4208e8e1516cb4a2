package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Follows the scrolling of the start page list. */
public interface ScrollObserver {
    /** The running offsets changed from the previous ones; none is ever below zero. */
    void onScrollOffsetsChanged(int offsetX, int offsetY, int previousX, int previousY);

    /** The list's scroll state (RecyclerView.SCROLL_STATE_*) changed. */
    void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);

    /** The list was pulled past its top by distance pixels; observers that don't follow pulls ignore it. */
    default void onPullDistanceChanged(int distance) {
    }
}
