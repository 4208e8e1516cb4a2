package unnamed;

import android.view.View;

/** Drags a child view of a layout and settles it where it is released. */
public abstract class DragHelper {
    public abstract void settleCapturedViewAt(int left, int top);

    /** Tells the helper what may be dragged, how far, and hears of the drag's steps. */
    public abstract static class Callback {
        public abstract void onDragStarted();

        public abstract int getHorizontalDragRange(View view);

        public abstract void onViewCaptured(int pointerId, View view);

        public abstract void onDragStateChanged(int state);

        public abstract void onViewPositionChanged(View view, int left, int top);

        public abstract void onViewReleased(View view, float xVelocity, float yVelocity);

        public abstract int clampHorizontal(int left, View view);

        public abstract int clampVertical(int top, View view);

        public abstract boolean tryCaptureView(int pointerId, View view);
    }
}
