package unnamed;

import android.graphics.Color;

/** The colour a page asks for the system navigation bar while it shows; DEFAULT leaves it as it is. */
public enum NavigationColor {
    DEFAULT(0),
    BLACK(Color.BLACK);

    public final int color;

    NavigationColor(int color) {
        this.color = color;
    }
}
