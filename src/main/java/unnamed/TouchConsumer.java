/*
 * Consumes every touch on its view by returning true, so the view's own touch handling does not
 * run; the presenter is only checked for null.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    public final TouchPresenter presenter;

    public TouchConsumer(TouchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        presenter.getClass();
        return true;
    }
}
