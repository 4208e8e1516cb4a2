package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.operatings.ViewPagerIndicatorLayout;

/**
 * Moves a pager indicator to a page on the main thread: with an unchanged page count only the
 * selected dot moves, otherwise the dots are made anew for the count.
 */
public final class IndicatorUpdateRunnable implements Runnable {
    public final ViewPagerIndicatorLayout indicator;
    public final int pageCount;
    public final int pageIndex;

    public IndicatorUpdateRunnable(@NonNull ViewPagerIndicatorLayout indicator, int pageCount, int pageIndex) {
        this.indicator = indicator;
        this.pageCount = pageCount;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        if (pageCount == indicator.dots.size()) {
            if (indicator.currentPage != pageIndex) {
                indicator.setPageSelected(pageIndex);
            }
        } else {
            indicator.currentPage = pageIndex;
            indicator.setPageCount(pageCount);
        }
    }
}
