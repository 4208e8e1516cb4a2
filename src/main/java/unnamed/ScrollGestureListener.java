/*
 * Turns scroll gestures into vertical deltas for subclasses, which override onScrollDelta. The
 * first scroll after a one-finger down adds the full distance from the down point and resets the
 * smoothing state. Later scrolls on screens at or below high density pass through a smoother that
 * drops steps reversing direction.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.opera.android.lockscreen.LockScreenActivity;

public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    public float smoothedDx, smoothedDy;
    public boolean firstScroll = false;

    public boolean onScrollDelta(float dy) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        if (e.getPointerCount() == 1) firstScroll = true;
        // Only an UnlockGestureListener subclass reports the down event as handled; the others
        // return false.
        return (this instanceof LockScreenActivity.UnlockGestureListener);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        if (firstScroll) {
            if (e1 != null) {
                // Example: down at y 100 and a first scroll event at y 130 with dy -5 gives -5 +
                // 30 = 25.
                dy += e2.getY() - e1.getY();
                smoothedDx = smoothedDy = 0;
            }
            firstScroll = false;
        } else {
            int smoothFrameCount = 2;
            DimenUtil.ensureInitialized();
            // Smooth the movement on low density screens only
            if (DimenUtil.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
                dy = updateSmoother(smoothFrameCount, dx, dy);
            }
        }
        return onScrollDelta(dy);
    }

    private float updateSmoother(int frameCount, float dx, float dy) {
        // A change of vertical direction is dropped
        float result = smoothedDy == 0 || Math.signum(smoothedDy) == Math.signum(dy) ? dy : 0;
        smoothedDx = smoothedDx + ((dx - smoothedDx) / (float) frameCount);
        smoothedDy = smoothedDy + ((dy - smoothedDy) / (float) frameCount);
        return result;
    }
}
