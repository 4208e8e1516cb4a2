package unnamed;

import com.opera.android.operatings.WrapViewPager;

/**
 * Hands a pager's touches to the auto-scroll controller it holds.
 */
public final class PagerTouchCallback implements WrapViewPager.TouchCallback {
    public final Object target;

    public PagerTouchCallback(AutoScrollController target) {
        this.target = target;
    }
}
