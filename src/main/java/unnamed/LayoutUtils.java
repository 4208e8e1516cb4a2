package unnamed;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** Layout helpers for view groups. */
public final class LayoutUtils {
    private static final int[] TRANSITION_TYPES = {LayoutTransition.APPEARING, LayoutTransition.DISAPPEARING,
            LayoutTransition.CHANGE_APPEARING, LayoutTransition.CHANGE_DISAPPEARING, LayoutTransition.CHANGING};

    private LayoutUtils() {
    }

    /** Turns the group's layout transition animations off (suppress) or back on; a group without one is left as it is. */
    public static void setSuppressAnimations(@NonNull ViewGroup group, boolean suppress) {
        LayoutTransition transition = group.getLayoutTransition();
        if (transition == null) {
            return;
        }
        for (int type : TRANSITION_TYPES) {
            if (suppress) {
                transition.disableTransitionType(type);
            } else {
                transition.enableTransitionType(type);
            }
        }
    }
}
