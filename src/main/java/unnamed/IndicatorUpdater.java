/*
 * Runnable that syncs a holder's page indicator with a dot count and a page. If the dot count
 * already matches, it selects the page only when that page differs from the current one. Otherwise
 * it records the page as current and then rebuilds the dots for the new count.
 */
package unnamed;

import com.opera.android.operatings.ViewPagerIndicatorLayout;
import com.opera.android.recommendations.newsfeed_adapter.FollowTopicsViewHolder;

public final class IndicatorUpdater implements Runnable {

    public final int position;
    public final int page;
    public final FollowTopicsViewHolder holder;

    public IndicatorUpdater(FollowTopicsViewHolder $receiver, int position, int page) {
        this.holder = $receiver;
        this.position = position;
        this.page = page;
    }

    @Override
    public final void run() {
        ViewPagerIndicatorLayout $this$run = this.holder.indicator;
        int positionInt = this.position;
        int pageInt = this.page;
        // Example: 5 dots, position 5, page 2 and current page 1 lead only to setPageSelected(2).
        if (positionInt == $this$run.dots.size()) {
            if ($this$run.currentPage != pageInt) {
                $this$run.setPageSelected(pageInt);
            }
        } else {
            $this$run.currentPage = pageInt;
            $this$run.setPageCount(positionInt);
        }
    }
}
