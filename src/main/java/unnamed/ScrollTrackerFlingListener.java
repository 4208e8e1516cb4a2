package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;

/** A fling of the start page list: the tracker's observers hear that the list is settling. */
public final class ScrollTrackerFlingListener implements StartPageRecyclerView.FlingListener {
    @NonNull
    public final StartPageScrollTracker tracker;

    public ScrollTrackerFlingListener(@NonNull StartPageScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onFling(int velocityY) {
        if (velocityY == 0 || tracker.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            return;
        }
        tracker.scrollState = RecyclerView.SCROLL_STATE_SETTLING;
        for (ScrollObserver observer : tracker.observers) {
            observer.onScrollStateChanged(tracker.recyclerView, RecyclerView.SCROLL_STATE_SETTLING);
        }
    }
}
