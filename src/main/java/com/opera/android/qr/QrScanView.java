/*
 * Camera preview that decodes QR codes from a square area in the middle of the view.
 * onCameraOpened records the preview frame size, and surfaceChanged sizes the square and maps it
 * into preview coordinates; both values feed PreviewFrameProcessor. onPreviewStarted plays the
 * overlay's opening animation and then arms a one-shot preview callback, which re-arms itself
 * after each frame that fails to decode and, on success, posts a ScanResultPoster to the UI
 * thread. createOverlayDrawer must run before onPreviewStarted or surfaceChanged, because both use
 * overlayDrawer directly.
 */
package com.opera.android.qr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.opera.android.App;
import com.opera.android.custom_views.GenericCameraView;
import com.opera.android.EventDispatcher2;

import unnamed.Analytics;
import unnamed.BinaryFrame;
import unnamed.CameraHandle;
import unnamed.FrameBinarizer;
import unnamed.KeyedValues;
import unnamed.MathUtils;
import unnamed.PrefFile;
import unnamed.QrCodeReader;
import unnamed.StacklessException;
import unnamed.YuvFrameSource;

public class QrScanView extends GenericCameraView {
    public static final class ScanCompletedEvent {}

    public static final class ScanFailedEvent {}

    /** Posted when the QR scanner is opened. */
    public static final class Opened {}

    public OverlayDrawer overlayDrawer;

    public final PreviewFrameProcessor previewCallback = new PreviewFrameProcessor();

    public QrScanView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final Overlay.Drawer createOverlayDrawer(Overlay overlay) {
        return overlayDrawer = new OverlayDrawer(overlay);
    }

    @Override
    public final void onCameraOpened(CameraHandle cameraHandle) {
        super.onCameraOpened(cameraHandle);
        Point previewSize = new Point();
        // Frame dimensions come from the camera parameters so the decoder can index previewData
        // with the right row width and height.
        Camera.Size size = activeCamera.camera.getParameters().getPreviewSize();
        previewSize.x = size.width;
        previewSize.y = size.height;
        previewCallback.previewSize = previewSize;
    }

    @Override
    public final void openCamera(GenericCameraView.CameraCallback callback) {
        CameraHandle.open(callback, CameraHandle.defaultCameraId(), false);
    }

    @Override
    public final void onPreviewStarted() {
        // Deferred so frames are delivered only once the overlay has opened; it rechecks
        // activeCamera because the camera may have closed during the 500 ms animation.
        Runnable setPreviewCallback = new Runnable() {
            @Override
            public final void run() {
                CameraHandle cameraHandle = activeCamera;
                if (null == cameraHandle) return;
                cameraHandle.camera.setOneShotPreviewCallback(previewCallback);
            }
        };

        overlayDrawer.active = true;
        // animating already true means the overlay is in its opened state, so no second opening
        // animation runs.
        if (overlayDrawer.animating) {
            setPreviewCallback.run();
        } else {
            overlayDrawer.animating = true;
            overlayDrawer.animateProgress(0, 1, setPreviewCallback);
        }
    }

    @Override
    public final void init(WindowManager windowManager) {
        super.init(windowManager);
        Analytics analytics = Analytics.instance;
        PrefFile.MmkvPreferences prefs = analytics.prefs;
        prefs.getInt("ft_is_QR_CODE_READER", 0);
        // Increments a use count and records the current session counter in the analytics
        // preferences, then posts a feature-used event.
        int useCount = prefs.getInt("ft_ic_QR_CODE_READER", 0) + 1;
        PrefFile.MmkvPreferences.MmkvEditor countEditor = prefs.new MmkvEditor();
        countEditor.putInt("ft_ic_QR_CODE_READER", useCount);
        countEditor.apply();
        int session = analytics.sessionCounter.get();
        PrefFile.MmkvPreferences.MmkvEditor sessionEditor = prefs.new MmkvEditor();
        sessionEditor.putInt("ft_is_QR_CODE_READER", session);
        sessionEditor.apply();
        App.entryPoint().analytics();
        prefs.getInt("ft_ic_QR_CODE_READER", 0);
        EventDispatcher2.post(new Analytics.FeatureUsedEvent());
    }

    public void setRequester(QrScanView.ScanRequester requester) {}

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Map centered square from view coords to preview coords.
        int cameraAreaSize = Math.min(width, height);
        // Multiplying before dividing keeps integer precision. For example, an 800x600 surface
        // gives 600 * 5 / 8 = 375, which lies inside the 240..675 bounds, centred at offset (212,
        // 112); the lower bound is capped at the area size.
        int scanRectSize = MathUtils.clamp(cameraAreaSize * 5/8, Math.min(240, cameraAreaSize), 675);
        Rect scanRect = new Rect(0, 0, scanRectSize, scanRectSize);
        scanRect.offsetTo((width - scanRectSize) / 2, (height - scanRectSize) / 2);
        overlayDrawer.scanRect = scanRect;

        Rect previewRect = new Rect(scanRect);
        int previewWidth;
        int previewHeight;
        {
            CameraHandle cameraHandle = this.activeCamera;
            Camera.Size size = cameraHandle.camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            // When the camera is rotated relative to the view, view y maps to preview x and view x
            // maps to preview y, each scaled by the matching preview dimension.
            if (cameraHandle.rotated) {
                previewRect.set(
                        previewRect.top * previewWidth / height,
                        previewRect.left * previewHeight / width,
                        previewRect.bottom * previewWidth / height,
                        previewRect.right * previewHeight / width
                );
            } else {
                // Unrotated, each axis scales on its own. With a 1600x1200 preview, the 375 square
                // at (212, 112) on 800x600 becomes left 424, top 224, right 1174, bottom 974.
                previewRect.set(
                        previewRect.left * previewWidth / width,
                        previewRect.top * previewHeight / height,
                        previewRect.right * previewWidth / width,
                        previewRect.bottom * previewHeight / height
                );
            }
        }
        previewCallback.previewRect = previewRect;
    }

    public final class PreviewFrameProcessor implements Camera.PreviewCallback {
        public final QrCodeReader reader = new QrCodeReader();

        public Point previewSize;
        public Rect previewRect;

        @Override
        public final void onPreviewFrame(byte[] previewData, Camera camera) {
            // A frame can still arrive after the camera has been released; in that case it is
            // dropped.
            if (null == activeCamera) return;

            // Only the previewRect crop of the frame is binarised and decoded, and the
            // front-facing flag is passed along with it.
            FrameBinarizer source = new FrameBinarizer(new YuvFrameSource(previewData,
                    previewSize.x, previewSize.y,
                    previewRect.left, previewRect.top, previewRect.width(), previewRect.height(),
                    activeCamera.frontFacing));

            KeyedValues value;
            try {
                value = reader.decode(new BinaryFrame(source));
            } catch (StacklessException nfe) {
                CameraHandle cameraHandle = activeCamera;
                if (null != cameraHandle) {
                    Camera cameraService = cameraHandle.camera;
                    if (null != cameraService) {
                        cameraService.setOneShotPreviewCallback(previewCallback);
                    }
                }
                return;
            }

            // Frames are not re-armed here, so delivery stops after a successful decode, and the
            // result is handed to the UI thread.
            QrScanView.this.post(new ScanResultPoster(QrScanView.this, value));
        }
    }

    public static final class OverlayDrawer extends Overlay.Drawer {
        public final int scrimColor = Color.argb(128, 0, 0, 0);

        public final Overlay overlay;

        public Rect scanRect;
        public ValueAnimator animator;
        public boolean active;
        public boolean animating;
        public boolean whiteFlash;

        public OverlayDrawer(Overlay overlay) {
            super();
            this.overlay = overlay;
        }

        @Override
        public final void draw(Canvas canvas, Rect dirtyRect) {
            int w = overlay.getWidth();
            int h = overlay.getHeight();

            // Until onPreviewStarted sets active, the whole overlay is opaque black.
            if (!active) {
                paint.setColor(0xff000000);
                canvas.drawRect(0, 0, w, h, paint);
                return;
            }

            // The flash lasts one draw: the flag is cleared and invalidate schedules the normal
            // scrim for the next frame.
            if (whiteFlash) {
                paint.setColor(0xffffffff);
                canvas.drawRect(0, 0, w, h, paint);
                whiteFlash = false;
                overlay.invalidate();
                return;
            }

            Rect cutRect = scanRect;
            // While animating, the cut-out scales about the scan square's centre; e.g. at 0.5, a
            // 375 square becomes 187 wide. Invalidating on every draw keeps frames coming until
            // the animator ends.
            if (animator != null) {
                float scale = (float) animator.getAnimatedValue();
                int centerX = scanRect.centerX();
                int centerY = scanRect.centerY();
                int scaledWidth = (int) (scale * scanRect.width());
                int scaledHeight = (int) (scale * scanRect.height());
                Rect temp = tempRect;
                temp.set(0, 0, scaledWidth, scaledHeight);
                temp.offsetTo(
                        centerX - (scaledWidth) / 2,
                        centerY - (scaledHeight) / 2
                );
                cutRect = temp;
                overlay.invalidate();
            }

            drawScrim(canvas, dirtyRect.left, dirtyRect.top, dirtyRect.right, dirtyRect.bottom, cutRect, scrimColor);
        }

        /**
         * Runs for 500 ms between the given scale values. animator is cleared before onEnd, so
         * later draws cut out the full scanRect without scaling.
         */
        public final void animateProgress(float start, float end, Runnable onEnd) {
            animator = ValueAnimator.ofFloat(start, end);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    animator = null;
                    onEnd.run();
                    overlay.invalidate();
                }
            });
            animator.start();
            overlay.invalidate();
        }
    }

    public interface ScanRequester {}
}
