package unnamed;

import android.view.View;

import com.opera.android.BaseFragment;

/**
 * A posted task whose kind selects what it does with its two targets.
 * Kind 0 (fragment, view): keeps the exit animation that the view has just started as the fragment's
 * pending animation, so that the fragment can cancel it when the view leaves the window.
 */
public final class IndexedRunnable implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;

	public IndexedRunnable(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public void run() {
		if (kind == 0) {
			((BaseFragment) first).pendingAnimation = ((View) second).getAnimation();
		}
	}
}
