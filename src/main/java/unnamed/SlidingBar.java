package unnamed;

import android.view.View;

/**
 * A bar that slides: its view and its offset.
 */
public final class SlidingBar {
    public View view;
    public float offset;

    public void setOffset(float offset) {
        this.offset = offset;
    }
}
