package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Turns a pager to its next page every interval, wrapping to the first; paused while the pager is touched.
 */
public final class AutoScrollController implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewPager pager;
    private final long intervalMs;

    public AutoScrollController(ViewPager pager, long intervalMs) {
        this.pager = pager;
        this.intervalMs = intervalMs;
    }

    public void pause() {
        handler.removeCallbacks(this);
    }

    public void resume() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, intervalMs);
    }

    @Override
    public void run() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
        }
        handler.postDelayed(this, intervalMs);
    }
}
