/*
 * Keeps a page-dot indicator in step with a ViewPager. The constructor sets the indicator's
 * background and marks page 0. Each selected page is recorded and shown, and onPagesChanged
 * rebuilds or hides the dots when the page count changes.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.operatings.ViewPagerIndicatorLayout;

public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    @NonNull
    public final ViewPagerIndicatorLayout indicator;

    public int currentPage;

    public IndicatorPageListener(@NonNull ViewPagerIndicatorLayout indicator, int indicatorBg) {
        this.indicator = indicator;
        indicator.setIndicatorBg(indicatorBg);
        indicator.setPageSelected(0);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public final void onPageSelected(int position) {
        currentPage = position;
        indicator.setPageSelected(position);
    }

    public final void onPagesChanged(int pageCount) {
        ViewPagerIndicatorLayout viewPagerIndicatorLayout = indicator;
        // With one page or none there is nothing to switch between, so the dots are cleared and
        // the indicator is hidden.
        if (pageCount <= 1) {
            viewPagerIndicatorLayout.dots.clear();
            viewPagerIndicatorLayout.removeAllViews();
            indicator.setVisibility(View.GONE);
            return;
        }
        viewPagerIndicatorLayout.setVisibility(View.VISIBLE);
        // Clamps the indicator's stored page to the last valid index; with 4 pages a stored 6
        // becomes 3.
        int page = indicator.currentPage;
        if (page >= pageCount) {
            page = pageCount - 1;
        }
        indicator.currentPage = page;
        indicator.setPageCount(pageCount);
        // The selection uses this listener's currentPage. With 3 pages and currentPage 5, page 0
        // is selected, not the clamped 2 stored on the indicator.
        indicator.setPageSelected(pageCount > currentPage ? currentPage : 0);
    }
}
