/*
 * Turns ViewPager into a vertical pager by swapping the x and y of each touch event before handing
 * it to the base class, and by moving pages vertically in FadePageTransformer.
 * onInterceptTouchEvent records the down position. On a move, it gives up the gesture when a child
 * under the finger can still scroll vertically, which the overridden canScroll checks recursively.
 * Touch handling catches IllegalArgumentException, logs it and reports the event as unhandled.
 */
package com.opera.android.news.newsfeed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.custom_views.SafeOnTouchViewPager;

public class RecommendedPublishersVerticalViewPager extends SafeOnTouchViewPager
{

    /**
     * The Y of the latest ACTION_DOWN; each move's dy is measured from it, not from the previous
     * move.
     */
    public float mDownY;

    public RecommendedPublishersVerticalViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setPageTransformer(true, new FadePageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public final boolean isHorizontal()
    {
        return false;
    }

    /**
     * Swaps the axes so that nested children that can scroll vertically get the drag first.
     */
    @Override
    public final boolean canScroll(View v, boolean checkV, int dy, int x, int y)
    {
        // Mirrors ViewPager's child hit test but on the vertical axis. Coordinates are shifted
        // into each child's frame before recursing.
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            // Count backwards - let topmost views consume scroll distance first.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight() &&
                        y + scrollY >= child.getTop() && y + scrollY < child.getBottom() &&
                        canScroll(child, true, dy, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        // A positive dy (finger moving down) asks whether the view can scroll up, that is, show
        // content above.
        return checkV && v.canScrollVertically(-dy);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev)
    {
        try {
            // Multi-touch gestures are left to the children; the swapped event built below holds a
            // single pointer only.
            if (ev.getPointerCount() > 1) {
                return false;
            }
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentX = ev.getX();
                    float currentY = ev.getY();
                    float dy = currentY - mDownY;
                    // checkV is false, so the pager itself is skipped and only its descendants are
                    // asked.
                    if (dy != 0 && canScroll(this, false, (int) dy, (int) currentX, (int) currentY)) {
                        return false;
                    }
                    break;
            }
            // Swapping x and y lets the base class's horizontal paging logic act on vertical
            // drags.
            MotionEvent swappedEv = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(),
                    ev.getAction(), ev.getY(), ev.getX(), ev.getMetaState());
            try {
                return super.onInterceptTouchEvent(swappedEv);
            } finally {
                // Recycled in finally so that the obtained event goes back to the pool even if the
                // base class throws.
                swappedEv.recycle();
            }
        } catch (IllegalArgumentException e) {
            SafeOnTouchViewPager.logTouchError(e);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev)
    {
        try {
            MotionEvent swappedEv = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(),
                    ev.getAction(), ev.getY(), ev.getX(), ev.getMetaState());
            try {
                return super.onTouchEvent(swappedEv);
            } finally {
                swappedEv.recycle();
            }
        } catch (IllegalArgumentException e) {
            SafeOnTouchViewPager.logTouchError(e);
        }
        return false;
    }

    public static final class FadePageTransformer implements ViewPager.PageTransformer
    {

        @Override
        public final void transformPage(@NonNull View view, float position)
        {
            // Pages more than one page away from the current one are hidden.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                int pageTranslationX = view.getWidth();
                // Cancels the horizontal offset ViewPager gives each page and moves the page
                // vertically instead. At position 0.5, a page 400 wide and 800 high shifts 200
                // left and 400 down.
                view.setTranslationX(pageTranslationX * -position);
                view.setTranslationY(view.getHeight() * position);
            }
        }
    }
}
