package unnamed;

import androidx.viewpager.widget.RtlViewPager;

/**
 * Holds a pager and the listener told of its page: ActionRunnable4's kind 4 reports the pager's
 * current page to the listener once both are set.
 */
public class PagerController {
    public RtlViewPager viewPager;
    public PageSelectionListener pageListener;
}
