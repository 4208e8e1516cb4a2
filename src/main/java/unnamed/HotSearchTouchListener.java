package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/** A hot search card's pager stops auto playing while the user touches it and plays on once the touch ends. */
public final class HotSearchTouchListener implements View.OnTouchListener {
    @NonNull
    public final HotSearchCard card;

    public HotSearchTouchListener(@NonNull HotSearchCard card) {
        this.card = card;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                card.stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                card.startAutoPlay();
                break;
            default:
                break;
        }
        // The pager still gets the touch to page by hand.
        return false;
    }
}
