package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Layout facts about views. */
public final class ViewLayoutUtils {
    private ViewLayoutUtils() {
    }

    /** Whether the view lays out right to left. */
    public static boolean isRtl(@NonNull View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
