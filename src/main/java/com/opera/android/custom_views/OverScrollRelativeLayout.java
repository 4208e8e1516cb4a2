package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that can claim to scroll on past its end, so that an enclosing pager leaves a swipe over
 * the end of its content to it (a carousel that is pulled past its last item).
 */
public class OverScrollRelativeLayout extends RelativeLayout {
    private boolean canScrollOverEnd;

    public OverScrollRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollOverEnd(boolean canScrollOverEnd) {
        this.canScrollOverEnd = canScrollOverEnd;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        int end = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -1 : 1;
        return canScrollOverEnd && Integer.signum(direction) == end || super.canScrollHorizontally(direction);
    }
}
