/*
 * Forwards every touch on the view to the helper's gesture detector and reports the touch consumed
 * exactly when the detector returns true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final com.opera.android.news.social.media.widget.MediaGestureHelper gestureView;

    public GestureTouchListener(com.opera.android.news.social.media.widget.MediaGestureHelper gestureHelper) {
        this.gestureView = gestureHelper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureView.gestureDetector.onTouchEvent(motionEvent);
    }
}
