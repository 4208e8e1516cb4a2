package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/** Turns a finished touch (ACTION_UP) on a view into a click of the given listener; consumes every touch. */
public final class ClickOnTouchListener implements View.OnTouchListener {
    @NonNull
    public final View.OnClickListener listener;

    public ClickOnTouchListener(@NonNull View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onClick(view);
        }
        return true;
    }
}
