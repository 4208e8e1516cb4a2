/*
 * Keeps a view at a vertical offset from a recorded layout position. The caller stores layoutTop
 * and layoutLeft, and setOffsetTop reapplies the offset only when its value changes.
 */
package unnamed;

import android.view.View;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    // moves the view back to its layout position, shifted down by offsetTop
    public final void applyOffsets() {
        // The view is moved by the gap between the wanted top and the current top. With layoutTop
        // 100, a current top of 130 and offsetTop 20, it moves by -10 to 120. Horizontally it
        // returns to layoutLeft.
        this.view.offsetTopAndBottom(this.offsetTop - (this.view.getTop() - this.layoutTop));
        this.view.offsetLeftAndRight(0 - (this.view.getLeft() - this.layoutLeft));
    }

    public final boolean setOffsetTop(int offset) {
        if (this.offsetTop == offset) {
            return false;
        }
        this.offsetTop = offset;
        applyOffsets();
        return true;
    }
}
