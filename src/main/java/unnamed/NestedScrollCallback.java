/*
 * Callback interface for the stages of a nested scroll: acceptance, start, pre-scroll, scroll
 * change and stop, each carrying the input type.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public interface NestedScrollCallback {

    boolean onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type);

    void onNestedScrollStart(@NonNull View child, @NonNull View target, int axes, int type);

    /**
     * consumed is an out-array in which the implementer reports how much of dx and dy it takes
     * before the child scrolls, as in androidx nested scrolling.
     */
    void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type);

    void onScrollChanged(int x, int y, int oldX, int oldY, int type, @NonNull View scrollTarget);

    void onScrollStopped(int type, @NonNull View scrollTarget);
}
