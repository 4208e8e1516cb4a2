package unnamed;

import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;

/**
 * A posted task whose kind selects what it does with its target.
 * Kind 11 (StartPageScrollTracker): once the list has done its pending work after a resume, the
 * stored scroll offsets are checked against the list again and the observers hear the current
 * ones.
 */
public final class ScrollRunnable implements Runnable {
	public final Object target;
	public final int kind;

	public ScrollRunnable(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 11) {
			((StartPageScrollTracker) target).updateScrollOffsets(0, 0);
		}
	}
}
