/*
 * Builds and maintains a MaterialButton's background: a ripple whose content is an inset layer
 * list holding a surface layer and the tinted background, with a shaped mask. The fields hold the
 * styling. updateInternalBackground rebuilds the whole tree from them and installs it, while
 * updateShapeAppearance and updateTint push later changes into the existing layers. The getters
 * find layers by fixed indices, so they depend on the layer order the rebuild creates, and they
 * return null before the first rebuild.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.Shapeable;

public final class MaterialButtonHelper {

    public final MaterialButton button;

    /**
     * Shape used for every layer that updateInternalBackground builds; change it through
     * updateShapeAppearance so that existing layers follow.
     */
    @NonNull
    public ShapeModel shapeAppearance;

    /**
     * Insets of the InsetDrawable that wraps the two shaped layers; setPaddingAndUpdate keeps the
     * button's padding in step with the top and bottom insets.
     */
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int insetLeft;

    /**
     * Written into each shaped layer's drawableState.cornerSize on every rebuild and every tint
     * update.
     */
    public int strokeWidth;

    public int cornerRadius;

    public int elevation;

    public boolean checkable;

    /**
     * Tint list for the background layer; it is applied only on a rebuild, because updateTint does
     * not reapply it.
     */
    @Nullable
    public ColorStateList backgroundTint;
    /**
     * Stored into the background layer's drawableState.tintList, separately from the tint set
     * through TintHelper.
     */
    @Nullable
    public ColorStateList strokeColor;

    @Nullable
    public ColorStateList rippleColor;

    @Nullable
    public PorterDuff.Mode tintMode;
    public RippleDrawable rippleDrawable;

    @Nullable
    public ButtonDrawable maskDrawable;
    /**
     * When true, the surface layer takes the theme's colorSurface, otherwise transparent; the flag
     * is read again on each rebuild and each tint update.
     */
    public boolean useColorSurface = false;

    public boolean isUpdated = false;

    public boolean isToggled = false;

    public boolean isEnabled = true;


    public MaterialButtonHelper(MaterialButton button, @NonNull ShapeModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * With the two layers built here (content at 0, mask at 1), this returns the mask; a third
     * layer would be returned if present. Fewer than two layers gives null.
     */
    @Nullable
    public final Shapeable getRippleLayer() {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            return rippleDrawable.getNumberOfLayers() > 2
                    ? (Shapeable) rippleDrawable.getDrawable(2)
                    : (Shapeable) rippleDrawable.getDrawable(1);
        }

        return null;
    }

    @Nullable
    public final ButtonDrawable getBackgroundDrawable(boolean isForeground) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            LayerDrawable layers =
                    (LayerDrawable) (((InsetDrawable) rippleDrawable.getDrawable(0))).getDrawable();

            // layer 0 is the surface overlay, layer 1 the button background
            return (ButtonDrawable) layers.getDrawable(isForeground ? 0 : 1);
        }
        return null;
    }

    /**
     * Before the first rebuild only the field changes and the next rebuild uses it; after that,
     * the background, surface and ripple layers take the new shape in place.
     */
    public final void updateShapeAppearance(@NonNull ShapeModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        // update shape on given drawables
        if (getBackgroundDrawable(false) != null) {
            getBackgroundDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getBackgroundDrawable(true) != null) {
            getBackgroundDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getRippleLayer() != null) {
            getRippleLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Shifts the top and bottom padding by the change in inset, so content keeps its offset from
     * the inset background. Example: insetTop 6, top padding 10 and new top 4 give padding 10 + 4
     * - 6 = 8.
     */
    public final void setPaddingAndUpdate(int top, int bottom) {
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();

        final int old_top = insetTop;
        final int old_bottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;

        // The rebuild reads the new insets, so they are assigned first; the rebuild is skipped
        // while isUpdated is true.
        if (!isUpdated) {
            updateInternalBackground();
        }
        button.setPaddingRelative(paddingStart, paddingTop + top - old_top, paddingEnd, paddingBottom + bottom - old_bottom);
    }

    /**
     * Builds a new drawable tree from the fields on every call, so earlier layer instances and any
     * changes made directly on them are dropped.
     */
    public final void updateInternalBackground() {
        ButtonDrawable buttonDrawable = new ButtonDrawable(shapeAppearance);
        buttonDrawable.initializeWith(button.getContext());
        TintHelper.impl.setTintList(buttonDrawable, backgroundTint);
        if (tintMode != null) {
            TintHelper.impl.setTintMode(buttonDrawable, tintMode);
        }

        buttonDrawable.drawableState.cornerSize = strokeWidth;
        buttonDrawable.invalidateSelf();
        ButtonDrawable.DrawableState state = buttonDrawable.drawableState;
        // The comparison is by reference; onStateChange makes the new list resolve against the
        // current state right away.
        if (state.tintList != strokeColor) {
            state.tintList = strokeColor;
            buttonDrawable.onStateChange(buttonDrawable.getState());
        }

        ButtonDrawable foreground = new ButtonDrawable(shapeAppearance);
        foreground.setTint(Color.TRANSPARENT);

        int surfaceColor = useColorSurface
                ? ThemeUtils.resolveColor(MotionRes.colorSurface, button)
                : Color.TRANSPARENT;
        foreground.drawableState.cornerSize = strokeWidth;
        foreground.invalidateSelf();
        ColorStateList surfaceTint = ColorStateList.valueOf(surfaceColor);
        ButtonDrawable.DrawableState foregroundState = foreground.drawableState;
        if (foregroundState.tintList != surfaceTint) {
            foregroundState.tintList = surfaceTint;
            foreground.onStateChange(foreground.getState());
        }

        maskDrawable = new ButtonDrawable(shapeAppearance);
        TintHelper.impl.setTintFlag(maskDrawable, -1);
        ColorStateList result = RippleColors.sanitize(rippleColor);

        // This order fixes the indices that getBackgroundDrawable relies on: the surface layer at
        // 0, the background at 1.
        LayerDrawable layerDrawable =
                new LayerDrawable(
                        new Drawable[]{foreground, buttonDrawable});
        InsetDrawable insetLayer = new InsetDrawable(layerDrawable,
                insetLeft,
                insetTop,
                insetRight,
                insetBottom);
        // The mask limits the ripple to the shaped area.
        rippleDrawable = new RippleDrawable(result, insetLayer, maskDrawable);
        button.setInternalBackground(rippleDrawable);

        // The new background gets the elevation and the button's current drawable state, so it
        // matches pressed or enabled state at once.
        ButtonDrawable internalButtonDrawable = getBackgroundDrawable(false);
        if (internalButtonDrawable != null) {
            internalButtonDrawable.setElevation(elevation);
            internalButtonDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * Updates stroke width and tints in place without rebuilding. It does nothing before the first
     * rebuild, and the overlay is touched only if the background layer exists.
     */
    public final void updateTint() {
        ButtonDrawable buttonDrawable = getBackgroundDrawable(false);
        ButtonDrawable foreground = getBackgroundDrawable(true);
        if (buttonDrawable != null) {
            buttonDrawable.drawableState.cornerSize = strokeWidth;
            buttonDrawable.invalidateSelf();
            ButtonDrawable.DrawableState state = buttonDrawable.drawableState;
            if (state.tintList != strokeColor) {
                state.tintList = strokeColor;
                buttonDrawable.onStateChange(buttonDrawable.getState());
            }
            if (foreground != null) {
                int surfaceColor = useColorSurface
                              ? ThemeUtils.resolveColor(MotionRes.colorSurface, button)
                              : Color.TRANSPARENT;
                foreground.drawableState.cornerSize = strokeWidth;
                foreground.invalidateSelf();
                ColorStateList surfaceTint = ColorStateList.valueOf(surfaceColor);
                ButtonDrawable.DrawableState foregroundState = foreground.drawableState;
                if (foregroundState.tintList != surfaceTint) {
                    foregroundState.tintList = surfaceTint;
                    foreground.onStateChange(foreground.getState());
                }
            }
        }
    }
}
