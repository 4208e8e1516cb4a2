/*
 * Static helpers that each forward one call to the given ViewGroup: reading its nested scroll
 * axes, or reading or setting its transition-group flag.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupHelper {
    public static int getNestedScrollAxes(ViewGroup viewGroup) {
        return viewGroup.getNestedScrollAxes();
    }

    public static boolean isTransitionGroup(ViewGroup viewGroup) {
        return viewGroup.isTransitionGroup();
    }

    public static void setTransitionGroup(ViewGroup viewGroup, boolean isTransitionGroup) {
        viewGroup.setTransitionGroup(isTransitionGroup);
    }
}
