/*
 * Lets a CoordinatorLayout child be dragged vertically and flung by moving its top offset. On
 * ACTION_DOWN, onInterceptTouchEvent decides whether a drag may start: canDragView must allow it,
 * which it does not here, and the touch must land on the child. It then claims the gesture once
 * the finger moves past the touch slop. onTouchEvent shifts the offset on each move and starts an
 * OverScroller fling on release. A FlingRunnable reposts itself each animation frame to follow the
 * scroller and calls onFlingFinished when it stops. Both touch methods share the pointer id, the
 * last y, the drag flag and the velocity tracker.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class HeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {
    /**
     * Created on the first release and reused afterwards; a drag-starting ACTION_DOWN aborts it
     * while it is still running.
     */
    public OverScroller scroller;
    @Nullable
    public FlingRunnable flingRunnable;
    @Nullable
    public VelocityTracker velocityTracker;
    public int lastTouchY;
    public boolean isDragging;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Stays -1 until the first intercepted event reads the scaled touch slop from
     * ViewConfiguration.
     */
    public int touchSlop = -1;

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lowest offset a drag may reach, so the header can be pushed up by its full height. Example:
     * a height of 200 gives -200.
     */
    public int getTopBound(@NonNull V child) {
        return -child.getHeight();
    }

    /**
     * Its negation is the lowest y a fling may reach, so by default drag and fling both stop at
     * minus the height.
     */
    public int getBottomBound(@NonNull V child) {
        return child.getHeight();
    }

    /**
     * Called if the fling action is finished.
     *
     * @param parent the parent view of the given view.
     * @param header the header view.
     */
    public void onFlingFinished(CoordinatorLayout parent, V header) {
        // no-op
    }

    /**
     * Moves the header to newOffset clamped to [minOffset, maxOffset] and returns how far it
     * moved, positive when it moved up. When minOffset is 0, or the current offset lies outside
     * the range, nothing changes and 0 is returned. Example: current -10, requested -40, range
     * [-200, 0] gives offset -40 and a result of 30.
     */
    public int applyHeaderOffset(CoordinatorLayout parent, V header, int newOffset, int minOffset,
            int maxOffset) {
        final int curOffset = getTopOffset();
        if (minOffset != 0 && curOffset >= minOffset && curOffset <= maxOffset) {
            // If we have some scrolling range, and we're currently within the min and max
            // offsets, calculate a new offset
            newOffset = MathUtils.clamp(newOffset, minOffset, maxOffset);

            if (curOffset != newOffset) {
                if (offsetHelper != null) {
                    // Update the offset using the helper
                    offsetHelper.setOffsetTop(newOffset);
                } else {
                    // Otherwise store the offset directly
                    topOffset = newOffset;
                }
                // Update how much dy we have consumed
                return curOffset - newOffset;
            }
        }

        // Return 0 to indicate that we haven't consumed any dy
        return 0;
    }

    /**
     * Applies the given offset without any bounds.
     */
    public final void applyHeaderOffsetUnbounded(CoordinatorLayout parent, View child, int offset) {
        // The full int range with a nonzero minimum turns the clamp into a no-op and passes the
        // range check for any current offset.
        applyHeaderOffset(parent, (V) child, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Defaults to false, so no drag starts unless a subclass allows it.
     */
    public boolean canDragView(V view) {
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child,
            @NonNull MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        // While a drag is armed, a move beyond the slop makes the parent take the gesture, and
        // lastTouchY jumps to the new y so the first move in onTouchEvent starts from there.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isDragging) {
            if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                return false;
            }
            final int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }
            final int y = (int) ev.getY(pointerIndex);
            if (Math.abs(y - lastTouchY) > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with no tracked pointer; one is set only if the touch may
            // drag the child.
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            final int x = (int) ev.getX();
            final int y = (int) ev.getY();
            isDragging = canDragView(child) && parent.isPointInChildBounds(child, x, y);
            if (isDragging) {
                lastTouchY = y;
                activePointerId = ev.getPointerId(0);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                // Touching a header that is still flinging stops the fling and claims the gesture
                // at once.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
            }
        }

        // Movements reach the tracker only while a gesture holds one, which gives the velocity at
        // release.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child,
            @NonNull MotionEvent ev) {
        boolean consumed = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    return false;
                }
                final int y = (int) ev.getY(pointerIndex);
                // Positive dy means the finger moved up. Example: offset -50 and the finger moves
                // from y 300 to 320, so dy is -20 and the header goes to -30, with 0 as the upper
                // limit.
                int dy = lastTouchY - y;
                lastTouchY = y;
                applyHeaderOffset(parent, child, getTopAndBottomOffset() - dy, getTopBound(child),
                        0);
            }
            break;

            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking switches to the other of the first two pointers,
                // and lastTouchY takes its rounded y so the next move does not jump.
                final int newIndex = ev.getActionIndex() == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(newIndex);
                lastTouchY = (int) (ev.getY(newIndex) + 0.5f);
                break;

            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    consumed = true;
                    velocityTracker.addMovement(ev);
                    // Velocity is measured in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float yVel = velocityTracker.getYVelocity(activePointerId);
                    final int topBound = -getBottomBound(child);

                    if (flingRunnable != null) {
                        child.removeCallbacks(flingRunnable);
                        flingRunnable = null;
                    }
                    if (scroller == null) {
                        scroller = new OverScroller(child.getContext());
                    }

                    // The fling starts at the current offset and may settle anywhere from minus
                    // the bottom bound up to 0, with no horizontal motion.
                    scroller.fling(0, getTopOffset(), 0, Math.round(yVel), 0, 0, topBound, 0);
                    // A fling that already ended on its first step finishes at once instead of
                    // posting a frame callback.
                    if (scroller.computeScrollOffset()) {
                        flingRunnable = new FlingRunnable(parent, child);
                        child.postOnAnimation(flingRunnable);
                    } else {
                        onFlingFinished(parent, child);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP falls through to here, so a release also ends the drag and frees the
                // tracker.
                isDragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            default:
                // no-op
        }

        // A tracker is left here only when the event was neither an up nor a cancel, since both of
        // those cleared it.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        // A release counts as consumed even though dragging has just ended.
        return isDragging || consumed;
    }

    public final class FlingRunnable implements Runnable {
        public final CoordinatorLayout coordinatorLayout;
        public final V view;

        public FlingRunnable(CoordinatorLayout parent, V layout) {
            coordinatorLayout = parent;
            view = layout;
        }

        @Override
        public final void run() {
            // Each frame advances the scroller, applies its y without bounds and reposts, until
            // the scroller ends.
            if (view != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    applyHeaderOffsetUnbounded(coordinatorLayout, view, scroller.getCurrY());
                    // Post ourselves so that we run on the next animation
                    view.postOnAnimation(this);
                } else {
                    onFlingFinished(coordinatorLayout, view);
                }
            }
        }
    }

}
