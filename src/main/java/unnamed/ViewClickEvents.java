package unnamed;

import android.view.View;

/**
 * Events posted on EventDispatcher2 when a view is clicked.
 */
public final class ViewClickEvents {
    private ViewClickEvents() {
    }

    /** A click that the view itself handled. */
    public static final class Click {
        public final View view;

        public Click(View view) {
            this.view = view;
        }
    }
}
