package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.opera.android.hints.HintOverlay;

/** A touch on a hint's bubble takes the hint away; the touch itself goes on to what lies below. */
public final class HintTouchListener implements View.OnTouchListener {
    public final HintOverlay hint;

    public HintTouchListener(HintOverlay hint) {
        this.hint = hint;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            hint.dismiss();
        }
        return false;
    }
}
