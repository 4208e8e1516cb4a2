/*
 * Touch listener that passes each event to the content view and then to a gesture detector. It
 * returns false, leaving the event unconsumed, so the touched view's own handling still runs.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchGestureForwarder implements View.OnTouchListener {
    public final ContentView delegate;
    public final GestureDetector gestureDetector;

    public TouchGestureForwarder(
            ContentView delegate,
            GestureDetector gestureDetector) {
        this.delegate = delegate;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        delegate.onTouch(v, event);
        gestureDetector.onTouchEvent(event);
        return false;
    }

}
