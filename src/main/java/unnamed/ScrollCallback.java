package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Told about the scrolling of a feed page: offsets, the last visible position and the scroll state. */
public interface ScrollCallback {
	void onScrollOffset(int dx, int dy, int offset, int range);

	void onScrollPositionChanged(int lastVisibleItem);

	void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);
}
