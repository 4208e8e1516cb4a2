package unnamed;

import android.graphics.Paint;

/** A paint shared by views for plain fills; a user sets it up and draws while holding the class lock. */
public final class DrawUtils {
    public static final Paint paint = new Paint();

    private DrawUtils() {
    }
}
