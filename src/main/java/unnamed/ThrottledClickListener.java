/*
 * A click listener that drops clicks arriving within debounceMillis of the last accepted click and
 * passes the rest to onThrottledClick. The static helpers wrap a plain OnClickListener; wrap and
 * of are the same as throttle with the default 300 ms window. Timing state belongs to each
 * instance.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public final int debounceMillis;
    public long lastClickTime;

    public ThrottledClickListener() {
        this(300);
    }

    /** Wraps the listener so that clicks closer than 300 ms to the last accepted one are dropped. */
    public static ThrottledClickListener throttle(final View.OnClickListener listener) {
        return new ThrottledClickListener(300) {
            @Override
            public void onThrottledClick(View view) {
                listener.onClick(view);
            }
        };
    }

    /** The same with the given window in milliseconds. */
    public static ThrottledClickListener throttle(final int debounceMillis, final View.OnClickListener listener) {
        return new ThrottledClickListener(debounceMillis) {
            @Override
            public void onThrottledClick(View view) {
                listener.onClick(view);
            }
        };
    }

    public static ThrottledClickListener wrap(final View.OnClickListener listener) {
        return throttle(listener);
    }

    public static ThrottledClickListener of(final View.OnClickListener listener) {
        return throttle(listener);
    }

    public abstract void onThrottledClick(final View view);

    @Override
    public final void onClick(final View v) {
        final long current = SystemClock.uptimeMillis();

        // Example with 300 ms: a click is accepted at 1000. A click at 1200 is dropped, since 200
        // < 300, and one at 1300 passes. Dropped clicks do not move lastClickTime.
        if ((current - lastClickTime) < debounceMillis) {
            return;
        }

        lastClickTime = current;

        onThrottledClick(v);
    }

    /**
     * @param debounceMillis the minimum duration between 2 clicks.
     */
    public ThrottledClickListener(final int debounceMillis) {
        this.debounceMillis = debounceMillis;
        // Starting at minus the window lets the first click pass even at uptime 0: 0 − (−300) =
        // 300, which is not below 300.
        lastClickTime = -debounceMillis;
    }
}
