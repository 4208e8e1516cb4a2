package unnamed;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * One step of a hot search card's auto play: while the card plays, its pager moves to the next
 * page (from the last back to the first) and the step is posted again after the interval.
 */
public final class AutoPlayTask implements Runnable {
    @NonNull
    public final HotSearchCard card;
    public final long intervalMillis;

    public AutoPlayTask(@NonNull HotSearchCard card, long intervalMillis) {
        this.card = card;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void run() {
        if (!card.autoPlaying) {
            return;
        }
        PagerAdapter adapter = card.viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            card.viewPager.setCurrentItem((card.viewPager.getCurrentItem() + 1) % count, true);
        }
        ThreadUtils.postToMainThreadDelayed(this, intervalMillis);
    }
}
