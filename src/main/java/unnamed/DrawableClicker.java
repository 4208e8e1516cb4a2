package unnamed;

import android.widget.TextView;

/**
 * Click handling for the compound drawables of a text view.
 */
public final class DrawableClicker {
    public final TextView view;

    public DrawableClicker(TextView view) {
        this.view = view;
    }
}
