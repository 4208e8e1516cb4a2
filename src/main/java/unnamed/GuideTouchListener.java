package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The touch listener of a video's double-tap guide: a confirmed single tap and a double tap each go
 * to the callback, which says whether it took the tap.
 */
public final class GuideTouchListener implements View.OnTouchListener {
    public interface Callback {
        boolean onDoubleTap();

        boolean onSingleTap();
    }

    @NonNull
    public final GestureDetector detector;

    public GuideTouchListener(@NonNull Context context, @NonNull final Callback callback) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                return callback.onSingleTap();
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                return callback.onDoubleTap();
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
