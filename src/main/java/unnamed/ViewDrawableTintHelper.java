/*
 * Tints a fixed number of drawable slots for a view from one ColorStateList. TintState caches the
 * last resolved color in tintMode, along with the color filter built from it. applyTint rebuilds
 * the filter when the color for the view's state changes, while refreshState and setTintList only
 * compare and invalidate the view so that a redraw can reapply the tint.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Helper class that maintains tint state for a set of drawables.
 */
public final class ViewDrawableTintHelper {
    public final View view;
    public final TintState state;
    public final Drawable[] drawables;

    public ViewDrawableTintHelper(int drawablesCount, View view) {
        this.view = view;
        TintState tintState = new TintState();
        // Starts at -1, the same fallback used when no color resolves, so a state without a color
        // causes no invalidate.
        tintState.tintMode = -1;
        state = tintState;
        drawables = new Drawable[drawablesCount];
    }

    public final void loadFromArray(TypedArray typedArray, int resId) {
        // Resetting the cache to 0 makes the next applyTint treat any resolved color other than 0
        // as a change and rebuild the filter.
        state.tintMode = 0;
        state.tintList = typedArray.getColorStateList(resId);
    }

    public final void clearDrawables() {
        state.tintMode = 0;
        for (int i = 0; i < drawables.length; i++) {
            // Emptied slots differ from any drawable passed later, so the next applyTint reapplies
            // the filter.
            drawables[i] = null;
        }
        view.invalidate();
    }

    public final void applyTintTo(@Nullable Drawable drawable) {
        if (drawable != null) {
            applyTint(view.getDrawableState(), 0, drawable);
        }
    }

    public final void refreshState() {
        View view = this.view;
        int[] drawableState = view.getDrawableState();
        TintState tintState = state;
        int tintMode = tintState.tintMode;
        ColorStateList tintList = tintState.tintList;
        // Invalidates only when the color for the current state differs from the cached one, for
        // example cached 0xFF000000 against a state resolving to 0xFFFF0000.
        int colorForState = tintList != null ? tintList.getColorForState(drawableState, -1) : -1;
        if (tintMode != colorForState) {
            view.invalidate();
        }
    }

    public final void setTintList(ColorStateList tintList) {
        View view = this.view;
        int[] drawableState = view.getDrawableState();
        TintState tintState = state;
        // The list is stored before the comparison, so the check uses the new list's color; the
        // filter itself is rebuilt only later, by applyTint.
        tintState.tintList = tintList;
        int tintMode = tintState.tintMode;
        int colorForState = tintList != null ? tintList.getColorForState(drawableState, -1) : -1;
        if (tintMode != colorForState) {
            view.invalidate();
        }
    }

    /**
     * The int[] parameter is the view's drawable state and shadows the TintState field, hence
     * this.state below; index must be below the slot count given to the constructor.
     */
    public final void applyTint(int[] state, int index, Drawable drawable) {
        Drawable[] drawables = this.drawables;
        Drawable previous = drawables[index];
        TintState tintState = this.state;
        ColorStateList tintList = tintState.tintList;
        if (tintList != null) {
            int colorForState = tintList != null ? tintList.getColorForState(state, -1) : -1;
            if (colorForState != tintState.tintMode) {
                tintState.tintMode = colorForState;
                // The filter stays null only when there was none and the color is -1; otherwise a
                // MULTIPLY filter of the new color is built. Clearing previous forces the filter
                // onto the drawable even if it already occupies the slot.
                tintState.tintFilter = (tintState.tintFilter == null && colorForState == -1) ? null : new PorterDuffColorFilter(colorForState, PorterDuff.Mode.MULTIPLY);
                previous = null;
            }
            if (drawable != previous) {
                // mutate gives the drawable its own state, so the filter does not spread to other
                // drawables sharing the same resources.
                drawable.mutate();
                drawable.setColorFilter(tintState.tintFilter);
            }
        }
        // The drawable is stored even when no tint list is set; a later call with the same
        // drawable and an unchanged color skips re-filtering.
        drawables[index] = drawable;
    }
}
