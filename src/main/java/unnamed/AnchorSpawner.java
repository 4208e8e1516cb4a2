package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The rectangle a bubble menu points at: the anchor view on screen, or, when a size is given, a
 * rectangle of that size placed at the anchor's edge named by the gravity.
 */
public final class AnchorSpawner implements CommentPopupMenu.RectProvider {
    public final int width;
    public final int height;
    public final int gravity;
    @NonNull
    public final View target;
    private final int[] location = new int[2];

    public AnchorSpawner(int width, int height, int gravity, @NonNull View target) {
        this.width = width;
        this.height = height;
        this.gravity = gravity;
        this.target = target;
    }

    @NonNull
    @Override
    public Rect getRect() {
        target.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
        if (width > 0 && height > 0) {
            Rect out = new Rect();
            Gravity.apply(gravity, width, height, rect, out, target.getLayoutDirection());
            return out;
        }
        return rect;
    }
}
