package unnamed;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;

public final class TooltipHelper {

    public static final class Api26 {
        public static void setTooltipText(View view, CharSequence charSequence) {
            view.setTooltipText(charSequence);
        }
    }

    /**
     * From API 26 the platform tooltip is used; below it AppCompat's tooltip handler (TooltipCompat),
     * which first cancels a handler waiting on this view. Empty or null text hides this view's
     * tooltip and removes the long-click and hover listeners.
     */
    public static void setTooltip(@NonNull View view, @Nullable CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26.setTooltipText(view, charSequence);
            return;
        }
        TooltipCompat.setTooltipText(view, charSequence);
    }
}
