/*
 * Gesture listener that reports every scroll as consumed by returning true from onScroll; all
 * other callbacks keep SimpleOnGestureListener's defaults, which return false.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapIgnoringGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        return true;
    }
}
