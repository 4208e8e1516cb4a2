package unnamed;

import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.GenericCameraView;

/** An open camera (the old camera API) and how its picture lies against the display. */
public final class CameraHandle {
    @NonNull
    public final Camera camera;
    public final int cameraId;
    public final boolean frontFacing;
    /** How far the camera's picture is turned against the device's natural orientation, in degrees. */
    public final int sensorOrientation;
    /** Whether the preview's width runs along the display's height. */
    public boolean rotated;

    private CameraHandle(@NonNull Camera camera, int cameraId, @NonNull Camera.CameraInfo info) {
        this.camera = camera;
        this.cameraId = cameraId;
        this.frontFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        this.sensorOrientation = info.orientation;
    }

    /** The first back-facing camera, else the first camera, or -1 when the device has none. */
    public static int defaultCameraId() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }

    /**
     * Opens a camera and tells the callback on the main thread; with async the camera is opened on a
     * thread of its own, else at once on the calling thread.
     */
    public static void open(@NonNull GenericCameraView.CameraCallback callback, int cameraId, boolean async) {
        if (async) {
            new Thread(() -> {
                Object result = tryOpen(cameraId);
                ThreadUtils.postToMainThread(() -> deliver(callback, result));
            }, "camera-open").start();
        } else {
            deliver(callback, tryOpen(cameraId));
        }
    }

    @NonNull
    private static Object tryOpen(int cameraId) {
        if (cameraId < 0) {
            return new IllegalStateException("No camera");
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            return new CameraHandle(Camera.open(cameraId), cameraId, info);
        } catch (RuntimeException e) {
            return e;
        }
    }

    private static void deliver(@NonNull GenericCameraView.CameraCallback callback, @NonNull Object result) {
        if (result instanceof CameraHandle) {
            callback.onCameraOpened((CameraHandle) result);
        } else {
            callback.onCameraFailed((RuntimeException) result);
        }
    }

    /** Turns the preview to match a display turned by the given degrees. */
    public void setDisplayRotation(int displayDegrees) {
        int orientation = frontFacing
                ? (360 - (sensorOrientation + displayDegrees) % 360) % 360
                : (sensorOrientation - displayDegrees + 360) % 360;
        camera.setDisplayOrientation(orientation);
        rotated = orientation % 180 != 0;
    }

    public void release() {
        camera.release();
    }
}
