/*
 * Turns a vertical fling on a DraggableSheet that is being dragged into a settle call.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final DraggableSheet owner;

    public FlingGestureListener(DraggableSheet owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling counts only while the sheet is dragging and only when it is faster than a third
        // of the sheet's threshold; a threshold of 900 needs a speed above 300. A downward
        // (positive) fling settles with false and an upward fling with true, and both consume the
        // event.
        if (this.owner.state == DraggableSheet.State.DRAGGING && Math.abs(velocityY) > this.owner.flingThreshold / 3) {
            if (velocityY > 0.0f) {
                this.owner.settle(false);
                return true;
            }
            this.owner.settle(true);
            return true;
        }
        return false;
    }
}
