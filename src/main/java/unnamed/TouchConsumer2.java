/*
 * Returning true stops the view's own touch handling and its click handling from seeing the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Consumes every touch event. */
public final class TouchConsumer2 implements View.OnTouchListener {

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
