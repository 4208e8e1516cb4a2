/*
 * A popup whose updateLayout caps the hint text width at 70 percent of the display width and then
 * re-tints its background with the current theme tint colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.opera.android.ThemeColors;

public final class HintPopupView extends CommentPopupMenu implements ThemeColors.TintListener {
    public HintPopupView(Context context) {
        super(context);
    }

    @Override
    public final void updateTint() {
        Drawable background = popupView.getBackground();
        if (background != null) {
            // mutate() keeps the colour filter from reaching other drawables that share the same
            // constant state.
            Drawable mutate = background.mutate();
            mutate.setColorFilter(new PorterDuffColorFilter(ThemeColors.tintColor, PorterDuff.Mode.MULTIPLY));
        }
    }

    @Override
    public final void updateLayout() {
        ((TextView) findViewById(ViewIds.hint_popup_text)).setMaxWidth((int) (DisplayUtils.getDisplayWidth() * 0.7f));
        updateTint();
    }
}
