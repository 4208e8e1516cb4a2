package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Reads the layout direction of a context's configuration.
 */
public final class LayoutDirectionUtils {
    private LayoutDirectionUtils() {
    }

    public static boolean isRtl(@NonNull Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
