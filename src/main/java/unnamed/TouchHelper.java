/*
 * Touch listener that hands a view to a callback, either on press (mode 4) or on a tap (mode 2).
 * In mode 2, down asks the parent not to intercept, a move that TapDetector no longer counts as a
 * tap releases the parent, and up fires the callback if the gesture is still a tap. The start
 * point and down time persist between events; up clears the start point and copies the release
 * position into tapHandler. Every path returns false except the two that fire the callback.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchHelper {

    public static final class GestureTouchListener implements View.OnTouchListener {

        public final Callback4<View> callback;
        public final TapHandler tapHandler;
        public final TouchBehavior.Config config;

        public float startX;
        public float startY;
        /**
         * Taken from elapsedRealtime on down and handed to TapDetector with the start point.
         */
        public long downTime;

        public GestureTouchListener(Callback4<View> callback, TapHandler tapHandler, TouchBehavior.Config config) {
            this.callback = callback;
            this.tapHandler = tapHandler;
            this.config = config;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN -> {
                    startX = event.getX();
                    startY = event.getY();
                    final int insetMode = config.mode;
                    ViewParent parent = v.getParent();
                    // Only mode 2 blocks the parent, so the parent cannot take the gesture while
                    // it may still become a tap.
                    if (parent != null && insetMode == 2) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    downTime = SystemClock.elapsedRealtime();
                    if (config.mode == 4) {
                        callback.onResult(v);
                        // Mode 4 consumes down and fires at once, without waiting for up.
                        return true;
                    }
                }
                case MotionEvent.ACTION_UP -> {
                    // Saved before the reset, because TapDetector still needs the start point of
                    // this gesture.
                    float prevX = startX;
                    float prevY = startY;
                    startX = startY = 0;
                    if (tapHandler != null) {
                        tapHandler.touchX = event.getX();
                        tapHandler.touchY = event.getY();
                    }
                    if (config.mode == 2 && TapDetector.isTap(v.getContext(), config, event, downTime, prevX, prevY)) {
                        callback.onResult(v);
                        return true;
                    }
                }
                case MotionEvent.ACTION_MOVE -> {
                    // Once the gesture is no longer a tap, let the parent intercept again.
                    Context context = v.getContext();
                    if (!TapDetector.isTap(context, config, event, downTime, startX, startY)) {
                        final int insetMode = config.mode;
                        ViewParent parent = v.getParent();
                        if (parent != null && insetMode == 2) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }

            // false lets the view's own touch handling run.
            return false;
        }
    }
}
