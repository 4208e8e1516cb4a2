package unnamed;

import android.graphics.Matrix;
import android.graphics.Point;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * The scaling of a video texture view (AspectRatioTextureView.scaleState): the video's size and rotation, the scale
 * type in force, and the transform that fits the frame into the view for that type.
 */
public final class ViewScaleState {
    /** The video frame's size; zero on either side until the player knows it. */
    @NonNull
    public Point size = new Point(0, 0);
    /** Clockwise rotation of the frame, in degrees. */
    public int rotation;
    @NonNull
    public ScaleType defaultScaleType = ScaleType.FIT_CENTER;
    /** The type last applied; null until one is. */
    @Nullable
    public ScaleType scaleTypeOverride;
    /** Told each time a transform has been applied. */
    @Nullable
    public Runnable listener;
    /** The view the transform was last applied to. */
    @NonNull
    public WeakReference<TextureView> viewRef = new WeakReference<>(null);

    /**
     * Fits the frame into the view for the type, then scales it by the given factor around the same anchor (the
     * centre, or the bottom edge for FIT_BOTTOM), so 0.75 shows the fitted frame at three quarters of its size.
     */
    public void apply(@NonNull TextureView view, @NonNull ScaleType type, float scale) {
        scaleTypeOverride = type;
        viewRef = new WeakReference<>(view);
        float width = view.getWidth();
        float height = view.getHeight();
        float pivotX = width / 2f;
        float pivotY = type == ScaleType.FIT_BOTTOM ? height : height / 2f;
        float scaleX = scale;
        float scaleY = scale;
        // The texture is stretched over the whole view; fitting shrinks one side back to the frame's aspect ratio.
        if (type != ScaleType.NONE && width > 0 && height > 0 && size.x > 0 && size.y > 0) {
            float fit = Math.min(width / size.x, height / size.y);
            scaleX *= size.x * fit / width;
            scaleY *= size.y * fit / height;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        if (rotation != 0) {
            matrix.postRotate(rotation, width / 2f, height / 2f);
        }
        view.setTransform(matrix);
        if (listener != null) {
            listener.run();
        }
    }
}
