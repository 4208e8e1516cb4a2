package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

/**
 * Widens the touch area of a seek bar: a gesture that starts within the given offsets around the
 * bar (in the coordinates of the view that has this listener) is handed to the bar, moved onto
 * its centre line.
 */
public final class SeekBarTouchListener implements View.OnTouchListener {
    @NonNull
    public final SeekBar seekBar;
    public final int horizontalOffset;
    public final int verticalOffset;
    public boolean tracking;

    public SeekBarTouchListener(@NonNull SeekBar seekBar, int horizontalOffset, int verticalOffset) {
        this.seekBar = seekBar;
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (!seekBar.isEnabled() || !seekBar.isShown()) {
            tracking = false;
            return false;
        }
        Rect bounds = new Rect();
        seekBar.getDrawingRect(bounds);
        if (view instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view).offsetDescendantRectToMyCoords(seekBar, bounds);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            Rect area = new Rect(bounds);
            area.inset(-horizontalOffset, -verticalOffset);
            tracking = area.contains((int) event.getX(), (int) event.getY());
        }
        if (!tracking) {
            return false;
        }
        MotionEvent moved = MotionEvent.obtain(event);
        float x = Math.max(bounds.left, Math.min(bounds.right, event.getX()));
        moved.setLocation(x - bounds.left, bounds.height() / 2f);
        boolean handled = seekBar.onTouchEvent(moved);
        moved.recycle();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            tracking = false;
        }
        return handled;
    }
}
