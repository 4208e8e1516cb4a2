/*
 * Drag-helper callback that lets a panel be swiped to the right to dismiss it. It captures the
 * view only while swiping is enabled and a drag or an intercepted touch is in progress. Movement
 * is limited to horizontal offsets of zero or more, and each offset is recorded as the view moves.
 * On release the view settles either back at 0 or out at the full width, and when dragging goes
 * idle with a positive offset the listener is told the panel was dismissed.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class SwipeDragCallback extends DragHelper.Callback {
    public final SwipeDismissLayout panel;

    public SwipeDragCallback(SwipeDismissLayout swipeDismissLayout) {
        this.panel = swipeDismissLayout;
    }

    @Override
    public final void onDragStarted() {
        this.panel.dragging = true;
    }

    @Override
    public final int getHorizontalDragRange(@NonNull View view) {
        return this.panel.getWidth();
    }

    @Override
    public final void onViewCaptured(int pointerId, @NonNull View view) {
    }

    @Override
    public final void onDragStateChanged(int state) {
        SwipeDismissLayout.Listener listener;
        if (state == 0) {
            // State 0 is idle. A snap back leaves dragOffset at 0, so only a view that settled
            // outward reports a dismissal.
            if (this.panel.dragOffset > 0 && (listener = this.panel.listener) != null) {
                listener.onDismissed();
            }
            this.panel.dragOffset = 0;
        }
    }

    @Override
    public final void onViewPositionChanged(@NonNull View view, int left, int top) {
        this.panel.dragOffset = left;
    }

    @Override
    public final void onViewReleased(@NonNull View view, float xVelocity, float yVelocity) {
        SwipeDismissLayout layout = this.panel;
        layout.dragging = false;
        // A fast fling or a drag past a fifth of the width slides the view out; otherwise it snaps back.
        int width = !(xVelocity > 2500.0f) && view.getLeft() <= layout.getWidth() / 5 ? 0 : layout.getWidth();
        layout.dragHelper.settleCapturedViewAt(width, 0);
        layout.invalidate();
    }

    @Override
    public final int clampHorizontal(int left, @NonNull View view) {
        // Negative offsets become 0, so the view cannot be dragged to the left.
        return Math.max(left, 0);
    }

    @Override
    public final int clampVertical(int top, @NonNull View view) {
        return 0;
    }

    @Override
    public final boolean tryCaptureView(int pointerId, @NonNull View view) {
        SwipeDismissLayout layout = this.panel;
        return layout.swipeEnabled && (layout.dragging || layout.interceptedTouch);
    }
}
