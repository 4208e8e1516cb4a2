/*
 * When run, dispatches a new SessionResetListener through EventDispatcher2.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

public final class BusPostRunnable implements Runnable {
	@Override
	public final void run() {
		EventDispatcher2.dispatch(new SessionResetListener());
	}
}
