package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.apexfootball.ApexFootballAdHandlerImpl;
import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;

/**
 * A posted task whose kind selects what it does with its target.
 * Kind 11 (StartPageScrollTracker): once the list has done its pending work after a resume, the
 * stored scroll offsets are checked against the list again and the observers hear the current
 * ones.
 * Kind 0 (a football ad list's layout manager, with the ad handler and the list): the list attached with
 * items but none laid out; while it is still bound to an ad item, it lays out again from its first item.
 */
public final class ScrollRunnable implements Runnable {
    public final Object target;
    public final Object owner;
    public final Object view;
    public final int kind;

    public ScrollRunnable(Object target, int kind) {
        this(target, null, null, kind);
    }

    public ScrollRunnable(Object target, Object owner, Object view, int kind) {
        this.target = target;
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            RecyclerView.LayoutManager manager = (RecyclerView.LayoutManager) target;
            if (((ApexFootballAdHandlerImpl) owner).getRecyclerAdItems().get(view) != null && manager.getChildCount() == 0) {
                manager.scrollToPosition(0);
            }
        } else if (kind == 11) {
            ((StartPageScrollTracker) target).updateScrollOffsets(0, 0);
        }
    }
}
