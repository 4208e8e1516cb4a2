/*
 * Dismisses a view at once, without a swipe, using a SwipeDismissBehavior's rules and listener: if
 * the behavior allows it, the view is shifted a full width sideways, made transparent and reported
 * as dismissed.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissListener implements ViewCommand {
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissListener(SwipeDismissBehavior swipeDismissBehavior) {
        this.swipeBehavior = swipeDismissBehavior;
    }

    @Override
    public final boolean performDismiss(@NonNull View view) {
        int sign;
        if (!this.swipeBehavior.canSwipeDismissView(view)) {
            return false;
        }
        boolean isRtl = false;
        if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            isRtl = true;
        }
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        int direction = swipeDismissBehavior.swipeDirection;
        // The view moves left (sign -1) for start-to-end in RTL or end-to-start in LTR, otherwise
        // right; width 300, direction 1 and LTR give an offset of -300.
        if ((direction != 0 || !isRtl) && (direction != 1 || isRtl)) {
            sign = 1;
        } else {
            sign = -1;
        }
        view.offsetLeftAndRight(sign * view.getWidth());
        view.setAlpha(0.0f);
        if (swipeDismissBehavior.listener != null) {
            swipeDismissBehavior.listener.onDismiss(view);
        }
        return true;
    }
}
