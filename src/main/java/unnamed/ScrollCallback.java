package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Told about the scrolling of a feed page: offsets, the last visible position and the scroll state. */
public interface ScrollCallback extends PageScrollListener {
    /** As a page scroll listener (a feeds page hands its callbacks on to each one). */
    @Override
    default void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        onScrollOffset(scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override
    default void onPageSelected(int position) {
        onScrollPositionChanged(position);
    }

    void onScrollOffset(int dx, int dy, int offset, int range);

    void onScrollPositionChanged(int lastVisibleItem);

    void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);
}
