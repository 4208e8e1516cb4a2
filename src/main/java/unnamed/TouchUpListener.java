/*
 * Turns a touch release on a view into the owner's throttled click and returns true for every
 * event, so the view consumes all touches sent to it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchUpListener implements View.OnTouchListener {
    public TouchUpListener(NewsFeedStaggeredViewHolder owner) {
        this.owner = owner;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            owner.clickListener.onThrottledClick(view);
        }
        return true;
    }
    public final NewsFeedStaggeredViewHolder owner;
}
