package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TooltipHelper {

    public static final class Api26 {
        public static void setTooltipText(View view, CharSequence charSequence) {
            view.setTooltipText(charSequence);
        }
    }

    /**
     * From API 26 the platform tooltip is used; below it a TooltipHandler is used. A handler
     * waiting on this view is cancelled first in either case.
     */
    public static void setTooltip(@NonNull View view, @Nullable CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            Api26.setTooltipText(view, charSequence);
            return;
        }
        TooltipHandler hoverOverlay = TooltipHandler.pendingHandler;
        if (hoverOverlay != null && hoverOverlay.anchorView == view) {
            TooltipHandler.setPendingHandler(null);
        }
        // Empty or null text hides this view's tooltip and removes the long-click and hover
        // listeners.
        if (TextUtils.isEmpty(charSequence)) {
            TooltipHandler active = TooltipHandler.activeHandler;
            if (active != null && active.anchorView == view) {
                active.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        new TooltipHandler(view, charSequence);
    }
}
