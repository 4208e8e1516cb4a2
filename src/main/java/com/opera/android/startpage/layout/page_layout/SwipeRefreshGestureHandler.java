/*
 * Turns a downward pull at the top of its target view into pull-to-refresh feedback, while taking
 * part in nested scrolling as both parent and child. Pulls arrive two ways: direct touches,
 * intercepted once the finger passes the touch slop and measured from a slop-adjusted origin, and
 * nested scrolls, where unconsumed scroll toward the top accumulates in pullDistance. Either path
 * calls updatePull during the gesture and releasePull at its end, and both act only when the
 * listener, cast to LoadStateHolder, can refresh and is not already refreshing. The
 * isNestedScrolling flag keeps the touch path idle during a nested scroll, and nested events are
 * also forwarded to this view's own ancestors.
 */
package com.opera.android.startpage.layout.page_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

import unnamed.MultiListener;
import unnamed.LoadStateHolder;
import unnamed.RefreshStartAction;
import unnamed.DimenIds;
import androidx.core.view.ViewCompat;
import unnamed.StringIds;
import unnamed.ViewAnimationUtils;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParentHelper;
import unnamed.ListenerList;
import unnamed.IntegerIds;
import unnamed.MathHelper;

public class SwipeRefreshGestureHandler extends FrameLayout implements NestedScrollingParent {
    /**
     * Forwards this view's own nested scroll events to its ancestors.
     */
    public final NestedScrollingChildHelper childHelper;
    public RefreshGestureListener listener;
    /**
     * Receives the ancestor's window offset from dispatchNestedScroll in onNestedScroll.
     */
    public final int[] childOffset;
    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointerId = -1;
    public float initialDownY;
    public boolean isBeingDragged;
    public boolean isNestedScrolling;
    /**
     * Pull accumulated from nested overscroll; zero when no nested pull is under way.
     */
    public float pullDistance;
    /**
     * Pull distance at which progress reaches 1 and a release triggers a refresh.
     */
    public final float refreshViewHeight;
    public final NestedScrollingParentHelper parentHelper;
    /**
     * Scratch array that receives what ancestors consume during a forwarded pre-scroll.
     */
    public final int[] parentOffset;
    /**
     * Origin of a touch drag: the down position plus the touch slop, so the pull starts near zero
     * when the drag is recognised.
     */
    public float initialTouchY;
    public View target;
    public final int touchSlop;

    public SwipeRefreshGestureHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
        parentOffset = new int[2];
        childOffset = new int[2];
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        parentHelper = new NestedScrollingParentHelper(this);
        childHelper = new NestedScrollingChildHelper(this);
        // Enables this view as a nested scrolling child, so its forwarded events reach ancestors.
        setNestedScrollingEnabled(true);
        refreshViewHeight = (float) getContext().getResources().getDimensionPixelSize(DimenIds.pull_refresh_view_height);
    }

    public final void updatePull(float distance) {
        if (listener != null) {
            // With a 100 px refresh height and a 1100 px view, a 50 px pull gives progress 0.5 and
            // overshoot 0; a 600 px pull gives progress 1 and overshoot 0.5.
            float progress = Math.min(1.0F, distance / refreshViewHeight);
            float overshoot = MathHelper.clamp((distance - refreshViewHeight) / (getHeight() - refreshViewHeight), 0.0F, 1.0F);
            // The listener must be a LoadStateHolder or this cast throws.
            LoadStateHolder refreshGestureListener = (LoadStateHolder) listener;
            if (refreshGestureListener.canRefresh && !refreshGestureListener.refreshing) {
                RefreshView refreshView = refreshGestureListener.refreshView;
                // Pull-started listeners fire only on the step away from zero progress.
                if (refreshView.getProgress() == 0.0F && progress > 0.0F) {
                    ListenerList.ListenerIterator it = MultiListener.createInstance(refreshGestureListener.listeners, refreshGestureListener.listeners);
                    while (it.hasNext()) {
                        ((LoadStateHolder.Listener) it.next()).onPullStarted();
                    }
                }
                float interpolation = refreshGestureListener.interpolator.getInterpolation(progress);
                refreshView.setProgress(interpolation);
                Resources resources = refreshView.getResources();
                // The header moves by the base height times the sum of interpolated progress and
                // interpolated overshoot, so it keeps moving past full progress.
                refreshGestureListener.headerView.setTranslationY((refreshGestureListener.interpolator.getInterpolation(overshoot) + interpolation) * ((float) refreshView.getBaseHeight()));
                // The text flips to the release prompt once the pull reaches the refresh height.
                if (progress >= 1.0F) {
                    refreshView.setText(resources.getString(StringIds.feed_release_to_refresh));
                } else {
                    refreshView.setText(resources.getString(StringIds.feed_pull_to_refresh));
                }
            }
        }
    }

    public final void releasePull(float distance) {
        if (listener != null) {
            // Same threshold as updatePull: the distance must reach refreshViewHeight.
            if (Math.min(1.0F, distance / refreshViewHeight) >= 1.0F) {
                LoadStateHolder refreshGestureListener = (LoadStateHolder) listener;
                if (refreshGestureListener.canRefresh && !refreshGestureListener.refreshing) {
                    // Refreshing is set before listeners run, so a second release during the
                    // refresh does nothing.
                    refreshGestureListener.refreshing = true;
                    refreshGestureListener.animating = false;
                    refreshGestureListener.loading = false;
                    ListenerList.ListenerIterator it = MultiListener.createInstance(refreshGestureListener.listeners, refreshGestureListener.listeners);
                    while (it.hasNext()) {
                        ((LoadStateHolder.Listener) it.next()).onRefreshStarted();
                    }
                    refreshGestureListener.finishDrag();
                    RefreshView refreshView = refreshGestureListener.refreshView;
                    refreshView.getResources();
                    // The header is animated from where the drag left it to the refresh view's
                    // base height over 250 ms, and the text is then swapped with timings from
                    // resources.
                    ValueAnimator animator = refreshGestureListener.createAnimator(refreshGestureListener.headerView.getTranslationY(), (float) refreshView.getBaseHeight(), 1.0F, 2.0F, 250, ViewAnimationUtils.Interpolators.emphasizedAccelerate);
                    animator.addListener(new RefreshStartAction(refreshGestureListener));
                    refreshGestureListener.trackAnimator(animator);
                    Resources resources = refreshView.getResources();
                    String refreshText = refreshGestureListener.getRefreshText(resources);
                    refreshView.setTextAnimated(resources.getInteger(IntegerIds.pull_refresh_text_fade_duration_ms), resources.getInteger(IntegerIds.pull_refresh_text_fade_delay_ms), refreshText);
                }
            } else {
                LoadStateHolder refreshGestureListener = (LoadStateHolder) listener;
                if (refreshGestureListener.canRefresh && !refreshGestureListener.refreshing) {
                    ListenerList.ListenerIterator it = MultiListener.createInstance(refreshGestureListener.listeners, refreshGestureListener.listeners);
                    while (it.hasNext()) {
                        ((LoadStateHolder.Listener) it.next()).onPullCancelled();
                    }
                    // A short pull is cancelled: listeners are told, and an animator toward a
                    // header translation of zero runs for 350 ms, starting from the current
                    // progress.
                    refreshGestureListener.trackAnimator(refreshGestureListener.createAnimator(refreshGestureListener.headerView.getTranslationY(), 0.0F, refreshGestureListener.refreshView.getProgress(), 0.0F, 350, ViewAnimationUtils.Interpolators.emphasized));
                }
            }
        }
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Type 0 is the touch type, so every forwarded event uses the touch nested scroll.
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0);
    }

    @Override
    public int getNestedScrollAxes() {
        NestedScrollingParentHelper helper = this.parentHelper;
        return helper.getNestedScrollAxes();
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // No interception without a target, when disabled, while the target can still scroll up,
        // or during a nested scroll, which drives the pull itself.
        if (target == null) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        if (!isEnabled() || target.canScrollVertically(-1) || isNestedScrolling) {
            return false;
        }
        // A down records the first pointer and its y; a pointer whose index cannot be found ends
        // interception at once.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            activePointerId = motionEvent.getPointerId(0);
            isBeingDragged = false;
            int pointerIndex = motionEvent.findPointerIndex(activePointerId);
            float y = pointerIndex < 0 ? -1.0F : motionEvent.getY(pointerIndex);
            if (y == -1.0F) {
                return false;
            }
            initialDownY = y;
        } else if (actionMasked != MotionEvent.ACTION_UP) {
            if (actionMasked != MotionEvent.ACTION_MOVE) {
                if (actionMasked == MotionEvent.ACTION_CANCEL) {
                    isBeingDragged = false;
                    activePointerId = -1;
                } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                    int actionIndex = motionEvent.getActionIndex();
                    if (motionEvent.getPointerId(actionIndex) == activePointerId) {
                        // When the tracked pointer lifts, tracking moves to the other of the first
                        // two pointers.
                        activePointerId = motionEvent.getPointerId(actionIndex == 0 ? 1 : 0);
                    }
                }
            } else if (activePointerId == -1) {
                return false;
            } else {
                int pointerIndex = motionEvent.findPointerIndex(activePointerId);
                float y = pointerIndex < 0 ? -1.0F : motionEvent.getY(pointerIndex);
                if (y == -1.0F) {
                    return false;
                }
                // A drag starts only after moving down past the slop: with slop 24 and a down at
                // 300, a move to 330 starts it and sets the origin to 324, so the pull is 6.
                if ((y - initialDownY > ((float) touchSlop)) && !isBeingDragged) {
                    initialTouchY = initialDownY + ((float) touchSlop);
                    isBeingDragged = true;
                }
            }
        } else {
            isBeingDragged = false;
            activePointerId = -1;
        }
        // Returning true takes the rest of the gesture from the children, but only once a drag is
        // under way.
        return isBeingDragged;
    }

    @Override
    public final boolean onNestedFling(View view, float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean onNestedPreFling(View view, float velocityX, float velocityY) {
        // A fling is swallowed when an ancestor takes it, during a touch drag, or while a nested
        // pull is pending, so the list does not fling off a pull.
        if (childHelper.dispatchNestedPreFling(velocityX, velocityY) || isBeingDragged || pullDistance != 0.0F) {
            return true;
        }
        return false;
    }

    @Override
    public final void onNestedPreScroll(View view, int dx, int dy, int[] consumed) {
        // Scrolling back up first shrinks an ongoing pull before the content moves.
        if (dy > 0) {
            float pulled = pullDistance;
            // With 30 px pulled, an upward scroll of 10 consumes all 10 and leaves 20.
            if (pulled > 0.0F) {
                float scrolled = (float) dy;
                if (scrolled > pulled) {
                    consumed[1] = dy - ((int) pulled);
                    pullDistance = 0.0F;
                } else {
                    pullDistance = pulled - scrolled;
                    consumed[1] = dy;
                }
                updatePull(pullDistance);
            }
        }
        // Whatever the pull did not consume is offered to ancestors, and their share is added.
        int remainingX = dx - consumed[0];
        int remainingY = dy - consumed[1];
        int[] parentConsumed = this.parentOffset;
        if (dispatchNestedPreScroll(remainingX, remainingY, parentConsumed, null)) {
            consumed[0] = consumed[0] + parentConsumed[0];
            consumed[1] = consumed[1] + parentConsumed[1];
        }
    }

    @Override
    public final void onNestedScroll(View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, childOffset);
        // Negative unconsumed dy, adjusted by how far ancestors moved this view, is scroll toward
        // the top that the target could not take, and it grows the pull: -15 adds 15.
        int overscroll = dyUnconsumed + childOffset[1];
        if (overscroll < 0) {
            pullDistance += (float) Math.abs(overscroll);
            updatePull(pullDistance);
        }
    }

    @Override
    public final void onNestedScrollAccepted(View child, View view, int axes) {
        NestedScrollingParentHelper helper = this.parentHelper;
        helper.onNestedScrollAccepted(child, view, axes);
        // Mask 2 is the vertical axis, so only vertical nested scrolling is started with
        // ancestors; the pull restarts from zero and the touch path stands down.
        startNestedScroll(axes & 2);
        pullDistance = 0.0F;
        isNestedScrolling = true;
    }

    @Override
    public final boolean onStartNestedScroll(View child, View view, int axes) {
        if (target == null) {
            return false;
        }
        // Only vertical nested scrolls are accepted, and only with a target set.
        if (!isEnabled() || (axes & 2) == 0) {
            return false;
        }
        return true;
    }

    @Override
    public final void onStopNestedScroll(View view) {
        NestedScrollingParentHelper helper = this.parentHelper;
        helper.onStopNestedScroll(view);
        isNestedScrolling = false;
        // A pending nested pull is released at its final distance before the pull resets.
        if (pullDistance > 0.0F) {
            releasePull(pullDistance);
            pullDistance = 0.0F;
        }
        stopNestedScroll();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (target == null) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        if (!isEnabled() || target.canScrollVertically(-1) || isNestedScrolling) {
            return false;
        }
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked != MotionEvent.ACTION_MOVE) {
                    if (actionMasked != MotionEvent.ACTION_CANCEL) {
                        if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                            int actionIndex = motionEvent.getActionIndex();
                            if (actionIndex < 0) {
                                return false;
                            }
                            // A new finger takes over tracking.
                            activePointerId = motionEvent.getPointerId(actionIndex);
                        } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                            int actionIndex = motionEvent.getActionIndex();
                            if (motionEvent.getPointerId(actionIndex) == activePointerId) {
                                activePointerId = motionEvent.getPointerId(actionIndex == 0 ? 1 : 0);
                            }
                        }
                    } else {
                        // A cancel returns false without changing pointer or drag state.
                        return false;
                    }
                } else {
                    int pointerIndex = motionEvent.findPointerIndex(activePointerId);
                    if (pointerIndex < 0) {
                        return false;
                    }
                    float y = motionEvent.getY(pointerIndex);
                    // Pull is the distance below the drag origin, undamped.
                    float pull = (y - initialTouchY) * 1.0F;
                    if (isBeingDragged) {
                        // A pull back above the origin stops reporting handling; moves before the
                        // drag starts are only acknowledged.
                        if (pull > 0.0F) {
                            updatePull(pull);
                        } else {
                            return false;
                        }
                    }
                }
            } else {
                int pointerIndex = motionEvent.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                float y = motionEvent.getY(pointerIndex);
                float pull = (y - initialTouchY) * 1.0F;
                // On lift, an active drag is released with its final distance and tracking is
                // cleared.
                if (isBeingDragged) {
                    releasePull(pull);
                }
                isBeingDragged = false;
                activePointerId = -1;
                return false;
            }
        } else {
            // A down selects the first pointer and clears the drag; returning true keeps the
            // following events coming here.
            activePointerId = motionEvent.getPointerId(0);
            isBeingDragged = false;
        }
        return true;
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        View view = target;
        // A target without nested scrolling must not block the pull gesture.
        if (view == null || ViewCompat.isNestedScrollingEnabled(view)) {
            // When the target scrolls nested, requests pass up as usual.
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    public void setRefreshGestureListener(@Nullable RefreshGestureListener refreshGestureListener) {
        // Null disables all pull feedback; any other value must be a LoadStateHolder for the pull
        // methods.
        listener = refreshGestureListener;
    }

    public void setTarget(View view) {
        // Without a target, neither touch nor nested scroll handling starts.
        target = view;
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll() {
        childHelper.stopNestedScroll(0);
    }

    /**
     * Declares no methods; implementations are used through a cast to LoadStateHolder.
     */
    public interface RefreshGestureListener {
    }
}
