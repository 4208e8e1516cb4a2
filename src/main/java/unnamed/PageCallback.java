package unnamed;

import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * Told of a draggable page's gestures: whether it takes the touch, its drag state, its dismissal, and
 * the screen area a drag closes it in (LambdaCallbacks: a commercial floating view's close area).
 */
public interface PageCallback {
    boolean shouldIntercept();

    void onStateChanged(int state);

    void onDismiss();

    @NonNull
    Rect getCloseArea();
}
