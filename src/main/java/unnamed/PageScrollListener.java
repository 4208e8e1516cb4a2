package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Told how the feed pages scroll: the page's scroll position, its list's scroll state, the selected page. */
public interface PageScrollListener {
    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);

    void onPageSelected(int position);
}
