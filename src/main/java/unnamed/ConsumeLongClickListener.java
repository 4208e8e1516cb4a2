package unnamed;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        // Only touches the handler singleton; the long click is always consumed.
        LongClickHandler handler = LongClickHandler.INSTANCE;
        // Returning true marks the long press as handled for the view.
        return true;
    }
}
