/*
 * Drives pinch zoom, double-tap zoom and panning of one image page. Touch events on the nested
 * ZoomImageView feed a GestureDetector and a ScaleGestureDetector. Their listeners build a target
 * Matrix and hand it to the MatrixAnimationHelper's animator, which reports frames to
 * MatrixUpdater and so to applyMatrix. The scale field tracks the zoom level, which scaleAt clamps
 * to 0.8 to 1.5, and each fit of a drawable resets it to 1. The pinching and scrolling flags,
 * shared by onTouchEvent and the listeners, keep scroll and scale gestures from running together,
 * while messages 10, 12 and 13 go to the callback handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;

public final class ImageZoomController {

    @NonNull
    public final String key;
    public final int slot;
    @NonNull
    public final ProgressView.ViewerHandler callback;
    @NonNull
    public final MatrixAnimationHelper transform;

    /**
     * Set by fitRunnable to the view's size at fit time; canScrollHorizontally compares the
     * image's left and right edges against it.
     */
    @NonNull
    public final Rect contentRect = new Rect();

    /**
     * Reads of this view's size fall back to 0 when it is null.
     */
    @Nullable
    public ZoomImageView imageView;
    /**
     * onTouchEvent ignores all touches unless both enabled and ready are true; ready is set by
     * fitRunnable once the image matrix has been fitted.
     */
    public boolean enabled = false;
    /**
     * Zoom level relative to the fitted image, where 1 means fitted; onDoubleTap compares it with
     * 1.5, and getEdgeRatio, canScrollHorizontally and onTouchEvent compare it with 1.
     */
    public float scale = 1.0f;
    /**
     * True while two or more pointers are down, recomputed on every touch event before the
     * detectors see it.
     */
    public boolean pinching = false;
    /**
     * Set by onScroll and cleared when the last finger lifts; while it is set, onScaleBegin
     * refuses to start a pinch.
     */
    public boolean scrolling = false;
    public boolean ready = false;
    public boolean animating = false;

    @Nullable
    public ProgressView.CardImageListener listener;

    public ImageZoomController(@NonNull String key, int slot, @NonNull ProgressView.ViewerHandler callback) {
        this.key = key;
        this.slot = slot;
        this.callback = callback;
        transform = new MatrixAnimationHelper();
    }

    /**
     * Shared frame listener for zoom and pan animations; each frame goes through applyMatrix.
     */
    @NonNull
    public final MatrixUpdater matrixListener = new MatrixUpdater();
    @NonNull
    public final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector
            .OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Filter out any unexpected scale updates
            if (!pinching) {
                return false;
            }
            float scaleFactor = detector.getScaleFactor();
            // Non-finite factors are dropped so scale stays finite; duration 0 tells scaleAt to
            // build the new matrix with no animation time.
            if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                scaleAt(ImageZoomController.this, scaleFactor, detector.getFocusX(), detector.getFocusY(), 0);
                return true;
            }
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // A pinch starts only when two pointers are down and no scroll is in progress, so a
            // pan cannot turn into a zoom midway.
            return pinching && !scrolling;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    };

    @NonNull
    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the down event claims the gesture, so the detector goes on to
            // deliver taps and scrolls for it.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Flings are consumed without any momentum movement.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Cancels a pending single-tap message 10, so a double tap does not also count as a
            // single tap.
            callback.removeMessages(10);
            // At full zoom, compared with a 1e-06 tolerance, a double tap animates back to the
            // fitted targetMatrix over 300 ms. Otherwise it multiplies scale by 1.5, capped at
            // 1.5, around the tap's x and the view's vertical middle. From 1 this gives 1.5, from
            // 1.2 the factor is cut to 1.25, and from 0.8 it gives 1.2.
            if (Math.abs(scale - 1.5f) < 1e-06f) {
                scale = 1.0f;
                final MatrixAnimationHelper helper = transform;
                MatrixUpdater listener = matrixListener;
                final Matrix matrix = helper.tempMatrix;
                matrix.set(helper.imageMatrix);
                helper.animator.animateMatrix(matrix, helper.targetMatrix, 300, listener);
            } else {
                scaleAt(ImageZoomController.this, 1.5f, e.getX(), (imageView == null ? 0 : imageView.getHeight()) / 2.0f, 300);
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A quick tap of under 300 ms, outside any scroll or pinch, posts message 10 after 300
            // ms, which leaves that window for a double tap to cancel it. An already queued 10 is
            // not sent twice.
            if (e.getEventTime() - e.getDownTime() < 300 && !scrolling && !pinching) {
                Handler callback = ImageZoomController.this.callback;
                if (!callback.hasMessages(10)) {
                    callback.sendEmptyMessageDelayed(10, 300);
                }
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // During a pinch that began without a scroll, scroll events are ignored so panning
            // does not fight the scale gesture.
            if (pinching && !scrolling) {
                return false;
            }
            ZoomImageView v = imageView;
            scrolling = true;
            // GestureDetector reports distance as the old position minus the new one, so negating
            // gives the finger's movement.
            float x = -1.0f * distanceX;
            float y = -1.0f * distanceY;
            Rect r = transform.getImageBounds(v);
            // Only move along the dominant axis
            if (Math.abs(x) > Math.abs(y)) {
                y = 0;
            } else {
                x = 0;
            }
            // When the image is narrower than the view, horizontal drags are consumed without
            // moving it; vertical drags still pass.
            if (r.width() < (v == null ? 0 : v.getWidth()) && x != 0) {
                return true;
            }
            // Stop horizontal movement at the image edges
            if (x < 0 && r.right + x <= (v == null ? 0 : v.getWidth())) {
                // Example: with view width 1000, image right 1050 and x -80, the right edge would
                // land at 970, so x becomes 1000 - 1050 = -50 and the edge stops flush with the
                // view.
                int width = (v != null ? v.getWidth() : 0);
                x = width - r.right;
            } else if (x > 0 && r.left + x >= 0) {
                // A rightward drag that would pull the left edge past 0 is cut to -r.left; left
                // -30 with x 50 gives x 30. Vertical movement is not limited.
                x = -r.left;
            }
            final MatrixAnimationHelper helper = transform;
            MatrixUpdater listener = matrixListener;
            // The pan goes through the animator with duration 0, using the helper's reusable
            // matrices: the current imageMatrix as start and a translated copy as end.
            final Matrix launcher = helper.tempMatrix;
            launcher.set(helper.imageMatrix);
            Matrix matrix = helper.savedMatrix;
            matrix.set(helper.imageMatrix);
            matrix.postTranslate(x, y);
            helper.animator.animateMatrix(launcher, matrix, 0, listener);
            return true;
        }
    };

    /**
     * Sets the matrix on the view and, if a listener is attached, updates the progress view's
     * overlay alpha from getEdgeRatio, so vertical drags at scale 1 fade the overlay. Does nothing
     * when no imageView is set.
     */
    public static void applyMatrix(ImageZoomController v, Matrix matrix) {
        if (v.imageView != null) {
            v.imageView.setImageMatrix(matrix);
            ProgressView.CardImageListener callback = v.listener;
            if (callback != null) {
                ProgressView wq = callback.getProgressView();
                wq.setOverlayAlpha(v.getEdgeRatio());
            }
        }
    }

    /**
     * Clamps the factor so the new scale stays between 0.8 and 1.5, then animates imageMatrix
     * scaled about the given point. Example: scale 1.2 with factor 1.5 gives 1.8, so the factor
     * becomes 1.5/1.2 = 1.25; scale 1 with factor 0.5 gives 0.5, so the factor becomes 0.8.
     */
    public static void scaleAt(ImageZoomController v, float factor, float center_x, float center_y, int duration) {
        float currentScale = v.scale;
        float nextScale = currentScale * factor;
        if (nextScale > 1.5f) {
            factor = 1.5f / currentScale;
        } else if (nextScale < 0.8f) {
            factor = 0.8f / currentScale;
        }
        ZoomImageView imageView = v.imageView;
        if (nextScale < 1) {
            // Scaling down, so center the image anyway
            int newX = imageView == null ? 0 : imageView.getWidth() / 2;
            int newY = (imageView == null ? 0 : imageView.getHeight()) / 2;
            center_x = newX;
            center_y = newY;
        }
        // Scale is updated at once, before the animation runs, so later gestures see the target
        // level.
        v.scale *= factor;

        // Animate from current matrix to new matrix
        final MatrixAnimationHelper helper = v.transform;
        MatrixUpdater listener = v.matrixListener;
        // Both branches build the same end matrix from the current imageMatrix and differ only in
        // the duration passed to the animator.
        if (duration > 0) {
            final Matrix copy = helper.tempMatrix;
            copy.set(helper.imageMatrix);
            Matrix matrix = helper.savedMatrix;
            matrix.set(helper.imageMatrix);
            matrix.postScale(factor, factor, center_x, center_y);
            helper.animator.animateMatrix(copy, matrix, duration, listener);
        } else {
            // No duration! Just set it!
            final Matrix copy = helper.tempMatrix;
            copy.set(helper.imageMatrix);
            Matrix matrix = helper.savedMatrix;
            matrix.set(helper.imageMatrix);
            matrix.postScale(factor, factor, center_x, center_y);
            helper.animator.animateMatrix(copy, matrix, 0, listener);
        }
    }

    /**
     * At scale 1, returns how close the image's vertical centre is to the view's: 1 when centred,
     * falling linearly with distance, and 0 once the centre leaves 0 to bottom. At any other
     * scale, or with no view, it returns 1. Example: view top 0, bottom 1000 and image centre 700
     * give diff 200, threshold 500 and (500-200)/500 = 0.6.
     */
    public final float getEdgeRatio() {
        if (imageView != null && scale == 1.0f) {
            Rect imageBounds = transform.getImageBounds(imageView);
            int imageCenter = (imageBounds.top + imageBounds.bottom) / 2;
            if (imageCenter < 0 || imageCenter > (imageView == null ? 0 : imageView.getBottom())) {
                return 0.0f;
            }
            int viewCenter = ((imageView == null ? 0 : imageView.getTop()) + (imageView == null ? 0 : imageView.getBottom())) / 2;
            int diff = Math.abs(viewCenter - imageCenter);
            int threshold = (imageView == null ? 0 : imageView.getHeight()) / 2;
            return Math.abs(threshold - diff) * 1f / threshold;
        } else {
            return 1.0f;
        }
    }

    /**
     * Detaches the image view from its parent and clears it; the controller's scale and flags keep
     * their values.
     */
    public final void reset() {
        if (imageView != null) {
            ViewUtils.removeFromParent(imageView);
            imageView.clear();
        }
    }

    /**
     * AsyncImageView that routes its touches into the controller's detectors and refits the image
     * whenever the drawable or configuration changes.
     */
    public final class ZoomImageView extends AsyncImageView {

        @NonNull
        public final Runnable fitRunnable = new Runnable() {
            @Override
            public void run() {
                Drawable drawable = getDrawable();
                int originalWidth;
                int originalHeight;
                if (drawable != null) {
                    clearAnimation();
                    originalWidth = drawable.getIntrinsicWidth();
                    originalHeight = drawable.getIntrinsicHeight();
                    getOuter().callback.sendEmptyMessage(12);
                } else {
                    getOuter().callback.sendEmptyMessage(13);
                    originalHeight = 0;
                    originalWidth = 0;
                }
                int currentWidth = getWidth();
                int currentHeight = getHeight();
                RectF srcRect = new RectF(0, 0, originalWidth, originalHeight);
                RectF dstRect = new RectF(0, 0, currentWidth, currentHeight);
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
                setImageMatrix(scaleMatrix);
                MatrixAnimationHelper helper = getOuter().transform;
                // targetMatrix keeps the fitted matrix; both double tap and release at scale 1 or
                // below animate back to it.
                helper.imageMatrix.set(scaleMatrix);
                helper.targetMatrix.set(scaleMatrix);
                getOuter().scale = 1.0f;
                getOuter().contentRect.set(0, 0, currentWidth, currentHeight);
                getOuter().ready = true;
            }
        };

        @NonNull
        public final GestureDetector gestureDetector;
        @NonNull
        public final ScaleGestureDetector scaleDetector;
        @NonNull
        public final SwitchRunnable pendingReset;

        @Override
        public final void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            // Refitting is posted to the handler rather than run inside the configuration
            // callback.
            getOuter().callback.post(fitRunnable);
        }

        /**
         * Returns false at scale 1; otherwise it returns true until the image's edge in that
         * direction matches contentRect's, so parents can tell when the edge is reached.
         */
        @Override
        public final boolean canScrollHorizontally(int direction) {
            ImageZoomController v = getOuter();
            Rect r = v.transform.getImageBounds(this);
            if (Math.abs(v.scale - 1) < 1e-06f) {
                return false;
            }
            Rect imageRect = getOuter().contentRect;
            if (direction > 0) {
                return r.right != imageRect.right;
            }
            return r.left != imageRect.left;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final boolean onTouchEvent(MotionEvent event) {
            // Touches are refused until fitting has run and the controller is enabled.
            if (!getOuter().enabled || !getOuter().ready) {
                return false;
            }
            int action = event.getAction();
            // pinching is set before the detectors run, so their listeners see the current pointer
            // count.
            getOuter().pinching = event.getPointerCount() >= 2;
            gestureDetector.onTouchEvent(event);
            scaleDetector.onTouchEvent(event);
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    // getPointerCount still counts the lifted pointer, so this matches only the
                    // last finger's ACTION_UP.
                    if (event.getPointerCount() == 1) {
                        getOuter().scrolling = false;
                        float ratio = getOuter().getEdgeRatio();
                        final MatrixAnimationHelper helper = getOuter().transform;
                        // A ratio under 0.8 can only occur at scale 1 and means the image was
                        // dragged far from centre. It then animates for 200 ms out of the view,
                        // with MatrixEventForwarder taking the frames: upward if its centre is in
                        // the top half, downward otherwise.
                        if (ratio < 0.8f) {
                            ZoomImageView v = getOuter().imageView;
                            if (v != null) {
                                Rect m = helper.getImageBounds(v);
                                int offsetY;
                                int center = m.centerY();
                                if (center < (getOuter().imageView == null ? 0 : getOuter().imageView.getHeight()) / 2) {
                                    offsetY = (getOuter().imageView == null ? 0 : getOuter().imageView.getTop()) - m.bottom;
                                } else {
                                    offsetY = (getOuter().imageView == null ? 0 : getOuter().imageView.getBottom()) - m.top;
                                }
                                MatrixEventForwarder listener = new MatrixEventForwarder(getOuter());
                                final Matrix start = helper.tempMatrix;
                                start.set(helper.imageMatrix);
                                Matrix end = helper.savedMatrix;
                                end.set(helper.imageMatrix);
                                end.postTranslate(0, offsetY);
                                helper.animator.animateMatrix(start, end, 200, listener);
                            }
                        } else if (getOuter().scale <= 1) {
                            float[] newMatrix = helper.tempValues;
                            helper.targetMatrix.getValues(newMatrix);
                            float[] oldMatrix = helper.matrixValues;
                            helper.imageMatrix.getValues(oldMatrix);
                            for (int i = 0; i < newMatrix.length; i++) {
                                if (newMatrix[i] != oldMatrix[i]) {
                                    getOuter().scale = 1;
                                    MatrixUpdater listener = getOuter().matrixListener;
                                    final Matrix copy = helper.tempMatrix;
                                    copy.set(helper.imageMatrix);
                                    helper.animator.animateMatrix(copy, helper.targetMatrix, 300, listener);
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
            // Once enabled and ready, every event is consumed.
            return true;
        }

        @Override
        public final void setImageMatrix(Matrix matrix) {
            // The caller's matrix, such as one of the helper's reused ones, is restored from a
            // copy after the call, so it keeps its values.
            Matrix theirs = new Matrix(matrix);
            super.setImageMatrix(matrix);
            matrix.set(theirs);
        }

        @Override
        public final void setImageDrawable(Drawable drawable) {
            // A new drawable cancels any queued pendingReset and posts fitRunnable, so each image
            // is fitted and scale goes back to 1.
            super.setImageDrawable(drawable);
            SwitchRunnable fitRunnable = ZoomImageView.this.pendingReset;
            Handler callback = ZoomImageView.this.getOuter().callback;
            callback.removeCallbacks(fitRunnable);
            callback.post(this.fitRunnable);
        }

        /** The controller of this page, the same as getOuter(). */
        @NonNull
        public final ImageZoomController controller = ImageZoomController.this;
        @Nullable
        public String imageKey;
        /** Loads the image of imageKey; the drawable then arrives through setImageDrawable. */
        @NonNull
        public final Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                load(imageKey);
            }
        };

        public final void setImageKey(@Nullable String key) {
            this.imageKey = key;
        }

        public ZoomImageView(Context context) {
            super(context, null);
            pendingReset = new SwitchRunnable(this, 0);
            // Both detectors report to the controller's listeners, so all gesture state lives in
            // the controller.
            gestureDetector = new GestureDetector(getContext(), gestureListener);
            scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        }

        final ImageZoomController getOuter() {
            return ImageZoomController.this;
        }
    }

    /**
     * Forwards each animation frame to applyMatrix, which sets it on the view and refreshes the
     * overlay alpha.
     */
    public class MatrixUpdater implements MatrixAnimationHelper.ImageMatrixAdapter {
        public final ImageZoomController zoomController = ImageZoomController.this;

        MatrixUpdater() {
        }

        @Override
        public void onMatrixUpdate(Matrix matrix) {
            ImageZoomController.applyMatrix(ImageZoomController.this, matrix);
        }
    }
}
