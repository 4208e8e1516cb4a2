package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import unnamed.CameraHandle;
import unnamed.ErrorReporter;

/**
 * The base of a camera preview: a surface that shows the preview of the camera a subclass opens,
 * under an overlay that the subclass draws. The surface is added once the camera is open, so the
 * surface callbacks always find an open camera.
 */
public abstract class GenericCameraView extends FrameLayout implements SurfaceHolder.Callback {
    /** Told the camera that was opened, or why none could be. */
    public interface CameraCallback {
        void onCameraOpened(@NonNull CameraHandle cameraHandle);

        void onCameraFailed(@NonNull RuntimeException error);
    }

    /** The view over the preview; its drawer paints it. */
    public static class Overlay extends View {
        @Nullable
        public Drawer drawer;
        private final Rect dirtyRect = new Rect();

        public Overlay(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            Drawer drawer = this.drawer;
            if (drawer != null) {
                if (!canvas.getClipBounds(dirtyRect)) {
                    dirtyRect.set(0, 0, getWidth(), getHeight());
                }
                drawer.draw(canvas, dirtyRect);
            }
        }

        /** Paints an overlay. */
        public abstract static class Drawer {
            public final Paint paint = new Paint();
            public final Rect tempRect = new Rect();

            public Drawer() {
                paint.setStyle(Paint.Style.FILL);
            }

            public abstract void draw(Canvas canvas, Rect dirtyRect);

            /** Fills the area left, top, right, bottom in the colour, all but the cut-out. */
            public final void drawScrim(Canvas canvas, int left, int top, int right, int bottom, Rect cut, int color) {
                paint.setColor(color);
                canvas.drawRect(left, top, right, Math.min(bottom, cut.top), paint);
                canvas.drawRect(left, Math.max(top, cut.bottom), right, bottom, paint);
                int bandTop = Math.max(top, cut.top);
                int bandBottom = Math.min(bottom, cut.bottom);
                if (bandTop < bandBottom) {
                    canvas.drawRect(left, bandTop, Math.min(right, cut.left), bandBottom, paint);
                    canvas.drawRect(Math.max(left, cut.right), bandTop, right, bandBottom, paint);
                }
            }
        }
    }

    @Nullable
    public CameraHandle activeCamera;
    @Nullable
    public SurfaceHolder surfaceHolder;
    @Nullable
    public Overlay overlay;
    @Nullable
    private SurfaceView surfaceView;
    @Nullable
    private WindowManager windowManager;
    private boolean previewing;

    public GenericCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract Overlay.Drawer createOverlayDrawer(Overlay overlay);

    /** Opens the camera and tells the callback (this view) about it. */
    public abstract void openCamera(CameraCallback callback);

    /** Called once the preview runs. */
    public abstract void onPreviewStarted();

    /** Puts up the overlay and opens the camera; the window manager gives the display rotation. */
    public void init(WindowManager windowManager) {
        this.windowManager = windowManager;
        if (overlay == null) {
            Overlay overlay = new Overlay(getContext());
            overlay.drawer = createOverlayDrawer(overlay);
            this.overlay = overlay;
            addView(overlay, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        openCamera(new CameraCallback() {
            @Override
            public void onCameraOpened(@NonNull CameraHandle cameraHandle) {
                GenericCameraView.this.onCameraOpened(cameraHandle);
            }

            @Override
            public void onCameraFailed(@NonNull RuntimeException error) {
                ErrorReporter.report(error);
            }
        });
    }

    public void onCameraOpened(CameraHandle cameraHandle) {
        activeCamera = cameraHandle;
        int rotation = windowManager != null ? windowManager.getDefaultDisplay().getRotation() : Surface.ROTATION_0;
        cameraHandle.setDisplayRotation(rotation * 90);
        if (surfaceView == null) {
            SurfaceView view = new SurfaceView(getContext());
            view.getHolder().addCallback(this);
            surfaceView = view;
            addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (surfaceHolder != null) {
            startPreview();
        }
    }

    private void startPreview() {
        CameraHandle camera = activeCamera;
        SurfaceHolder holder = surfaceHolder;
        if (previewing || camera == null || holder == null) {
            return;
        }
        try {
            camera.camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            ErrorReporter.report(e);
            return;
        }
        camera.camera.startPreview();
        previewing = true;
        onPreviewStarted();
    }

    private void stopPreview() {
        CameraHandle camera = activeCamera;
        if (previewing && camera != null) {
            camera.camera.stopPreview();
        }
        previewing = false;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        stopPreview();
        surfaceHolder = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPreview();
        CameraHandle camera = activeCamera;
        activeCamera = null;
        if (camera != null) {
            camera.release();
        }
        super.onDetachedFromWindow();
    }
}
