/*
 * Supplies a rect with left and bottom 0; top 40 and right 100 give Rect(0, 40, 100, 0).
 */
package unnamed;

import android.graphics.Rect;

public final class RectBounds implements CommentPopupMenu.RectProvider {

    public final int top;
    public final int right;

    public RectBounds(int top, int right) {
        this.top = top;
        this.right = right;
    }

    @Override
    public final Rect getRect() {
        return new Rect(0, top, right, 0);
    }
}
