/*
 * Turns a touch that starts on a view into events for a popup list. On ACTION_DOWN it posts two
 * delayed runnables. Forwarding is requested through startForwarding when the finger leaves the
 * view by more than the touch slop, or when the later runnable fires first. From then on each
 * event is translated into the popup list's coordinates and handed to it. hasForwardedTouch
 * carries the mode between events, and activePointerId picks the tracked finger. Subclasses supply
 * the popup and decide whether forwarding may start.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    
    public final View view;
    
    /**
     * Density-scaled distance the pointer may stray outside the view before a move starts
     * forwarding.
     */
    public final float touchSlop;
    
    public final int tapTimeout;
    
    /**
     * Delay for the LongPressRunnable, computed in the constructor.
     */
    public final int longPressTimeout;
    /**
     * Scratch buffer reused by both getLocationOnScreen calls in onTouch, so no array is allocated
     * per event.
     */
    public final int[] locationOnScreen = new int[2];
    /**
     * True while events go to the popup list. onTouch rewrites it after every event,
     * LongPressRunnable sets it, and detaching the view clears it.
     */
    public boolean hasForwardedTouch;
    /**
     * Set from the first pointer on ACTION_DOWN; -1 after detach means no pointer is tracked.
     */
    public int activePointerId;
    /**
     * Holds the LongPressRunnable posted on ACTION_DOWN with the longPressTimeout delay; created
     * once and reused.
     */
    public LongPressRunnable pendingTap;
    /**
     * Holds the ParentInterceptRunnable posted on ACTION_DOWN with the tapTimeout delay; created
     * once and reused.
     */
    public ParentInterceptRunnable pendingLongPress;
    
    /**
     * After the tap timeout, stops the parent from intercepting the rest of this gesture, if the
     * view has a parent.
     */
    public final class ParentInterceptRunnable implements Runnable {
        
        @Override
        public final void run() {
            ViewParent parent = ForwardingTouchListener.this.view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }
    
    /**
     * Runs if no up, cancel or out-of-slop move has removed it within longPressTimeout. It tries
     * to start forwarding even though the pointer never left the view.
     */
    public final class LongPressRunnable implements Runnable {
        
        @Override
        public final void run() {
            ForwardingTouchListener listener = ForwardingTouchListener.this;
            listener.cancelPending();
            View view = listener.view;
            // Forwarding starts here only for an enabled view that is not long-clickable, and only
            // if the subclass's startForwarding agrees.
            if (view.isEnabled() && !view.isLongClickable() && listener.startForwarding()) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                long uptimeMillis = SystemClock.uptimeMillis();
                // ACTION_CANCEL ends the view's own press handling so the view
                // does not also register a click.
                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                view.onTouchEvent(obtain);
                obtain.recycle();
                // Setting the flag directly makes the next onTouch call take the forwarding
                // branch.
                listener.hasForwardedTouch = true;
            }
        }
    }

    /**
     * Closes the popup if it is showing. The true result is read by onTouch as "stop forwarding";
     * subclasses may override.
     */
    public boolean dismissPopup() {
        ListPopup makingPopupHelper = getPopup();
        if (makingPopupHelper != null && makingPopupHelper.isShowing()) {
            makingPopupHelper.dismiss();
        }
        return true;
    }

    /**
     * Removing a runnable that was never created or has already run does nothing, so this is safe
     * to call at any point of a gesture.
     */
    public final void cancelPending() {
        View view = this.view;
        if (this.pendingTap != null) {
            view.removeCallbacks(this.pendingTap);
        }
        if (this.pendingLongPress != null) {
            view.removeCallbacks(this.pendingLongPress);
        }
    }
    
    public abstract ListPopup getPopup();
    
    public abstract boolean startForwarding();

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Resets tracking so a later attach starts from a fresh gesture; only the
        // ParentInterceptRunnable is removed here.
        this.hasForwardedTouch = false;
        this.activePointerId = -1;
        if (this.pendingLongPress != null) {
            this.view.removeCallbacks(this.pendingLongPress);
        }
    }

    public ForwardingTouchListener(View view) {
        this.view = view;
        // Marks the view long-clickable and registers for attach state so that detaching can reset
        // tracking.
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = (float) ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int tapTimeout = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tapTimeout;
        // Midway between the tap and long-press timeouts; with, say, 100 ms and 400 ms this gives
        // 250 ms.
        this.longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean forwarding;
        // The mode before this event is kept because the return value depends on both the old and
        // the new mode.
        boolean wasForwarding = this.hasForwardedTouch;
        View ownerView = this.view;
        boolean result = true;
        if (wasForwarding) {
            ListPopup makingPopupHelper = getPopup();
            DropDownList listView = null;
            if (makingPopupHelper != null && makingPopupHelper.isShowing()) {
                listView = makingPopupHelper.getListView();
            }
            // If the popup list is missing or not shown there is nothing to feed, so forwarding
            // ends through dismissPopup.
            if (listView == null || !listView.isShown()) {
                if (dismissPopup()) {
                    forwarding = false;
                } else {
                    forwarding = true;
                }
            } else {
                // Copies the event without history and moves it from this view's coordinates to
                // the list's: add the view's screen position, subtract the list's. E.g. view at
                // (100, 500), list at (80, 200): a touch at (10, 20) becomes (30, 320).
                MotionEvent obtainNoHistory = MotionEvent.obtainNoHistory(motionEvent);
                int[] location = this.locationOnScreen;
                ownerView.getLocationOnScreen(location);
                obtainNoHistory.offsetLocation((float) location[0], (float) location[1]);
                listView.getLocationOnScreen(location);
                obtainNoHistory.offsetLocation((float) (-location[0]), (float) (-location[1]));
                boolean handled = listView.onForwardedEvent(obtainNoHistory, this.activePointerId);
                obtainNoHistory.recycle();
                int actionMasked = motionEvent.getActionMasked();
                // Forwarding stops when the list did not handle the event, or when the gesture
                // ended with ACTION_UP (1) or ACTION_CANCEL (3); otherwise it goes on.
                if (!handled || !(actionMasked != 1 && actionMasked != 3)) {
                    forwarding = !dismissPopup();
                } else {
                    forwarding = true;
                }
            }
        } else if (!ownerView.isEnabled()) {
            forwarding = false;
        } else {
            int action = motionEvent.getActionMasked();
            // Codes are 0 down, 1 up, 2 move, 3 cancel. Up and cancel remove the pending
            // runnables. Other non-move actions, such as an extra pointer, leave them posted and
            // keep forwarding off.
            if (action != 0) {
                if (action == 1) {
                    cancelPending();
                    forwarding = false;
                } else if (action != 2) {
                    if (action == 3) {
                        cancelPending();
                    }
                    forwarding = false;
                } else {
                    int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    // If the tracked pointer is no longer in the event, the move is ignored.
                    if (findPointerIndex < 0) {
                        forwarding = false;
                    } else {
                        float x = motionEvent.getX(findPointerIndex);
                        float y = motionEvent.getY(findPointerIndex);
                        float slop = this.touchSlop;
                        float negativeSlop = -slop;
                        // Start forwarding once the pointer leaves the view bounds plus the touch slop.
                        if (x < negativeSlop || y < negativeSlop || x >= ((float) (ownerView.getRight() - ownerView.getLeft())) + slop || y >= ((float) (ownerView.getBottom() - ownerView.getTop())) + slop) {
                            // E.g. with a 200 px wide view and 8 px slop, x below -8 or at least
                            // 208 reaches here. The pending runnables are dropped and the parent
                            // is stopped from intercepting before startForwarding is asked.
                            cancelPending();
                            ownerView.getParent().requestDisallowInterceptTouchEvent(true);
                            forwarding = startForwarding();
                        } else {
                            forwarding = false;
                        }
                    }
                }
            } else {
                // Tracks the first pointer and posts both runnables: the parent-intercept one
                // after tapTimeout, the forwarding one after longPressTimeout.
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.pendingLongPress == null) {
                    this.pendingLongPress = new ParentInterceptRunnable();
                }
                ownerView.postDelayed(this.pendingLongPress, (long) this.tapTimeout);
                if (this.pendingTap == null) {
                    this.pendingTap = new LongPressRunnable();
                }
                ownerView.postDelayed(this.pendingTap, (long) this.longPressTimeout);
                forwarding = false;
            }
            // When forwarding begins on this event, the view gets a synthetic ACTION_CANCEL so its
            // own press state ends.
            if (forwarding) {
                long uptimeMillis = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                ownerView.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }
        this.hasForwardedTouch = forwarding;
        // Returns false only when forwarding was off both before and after this event, letting the
        // view handle the touch itself; otherwise the event is consumed.
        if (!forwarding && !wasForwarding) {
            result = false;
        }
        return result;
    }
}
