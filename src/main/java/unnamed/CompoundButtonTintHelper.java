/*
 * Applies button drawable and tint settings to one CompoundButton. loadFromAttributes reads the
 * drawable, tint list and tint mode from XML attributes and a default style, and passes the tint
 * values to CompoundButtonCompat. applyButtonTint takes the tint list and mode stored in this
 * helper's fields and puts them on a mutated copy of the button's current drawable. The has-flags,
 * not the values, decide whether a tint or mode is applied at all.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CompoundButtonTintHelper {
    @NonNull
    public final CompoundButton compoundButton;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * Kept apart from buttonTintList, so a tint can be marked as set even when the list itself is
     * null, and applyButtonTint then passes that null on.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean pendingRefresh;

    public CompoundButtonTintHelper(@NonNull CompoundButton compoundButton) {
        this.compoundButton = compoundButton;
    }

    public final void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtons.getButtonDrawable(compoundButton);
        // With no drawable, or with neither flag set, the button is left untouched.
        if (buttonDrawable != null && (hasButtonTint || hasButtonTintMode)) {
            // mutate gives this button its own drawable state, so the tint does not spread to
            // other views that share the same drawable.
            Drawable mutatedDrawable = buttonDrawable.mutate();
            if (hasButtonTint) {
                DrawableCompat.setTintList(mutatedDrawable, buttonTintList);
            }
            if (hasButtonTintMode) {
                DrawableCompat.setTintMode(mutatedDrawable, buttonTintMode);
            }
            // The tinted copy is given the button's current state (checked, pressed and so on), so
            // it shows the right color without waiting for the next state change.
            if (mutatedDrawable.isStateful()) {
                mutatedDrawable.setState(compoundButton.getDrawableState());
            }
            // The copy must be set back on the button; otherwise the tint would sit only on a
            // drawable the button no longer shows.
            compoundButton.setButtonDrawable(mutatedDrawable);
        }
    }

    public final void loadFromAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        TypedAttributes a =
                TypedAttributes.obtain(
                        compoundButton.getContext(), attrs, StyleableIds.CompoundButton, defStyleAttr);
        TypedArray typedArray = a.typedArray;

        // Records on the view which attributes and styles produced its values; the flow below does
        // not depend on it.
        ViewCompat.saveAttributeDataForStyleable(
                compoundButton,
                compoundButton.getContext(),
                StyleableIds.CompoundButton,
                attrs,
                typedArray,
                defStyleAttr,
                0);

        try {
            boolean buttonDrawableLoaded = false;
            // buttonCompat is tried first and loaded through AppCompatResources, so vector and
            // compat drawables resolve. A missing resource or a zero id leaves
            // buttonDrawableLoaded false.
            if (typedArray.hasValue(StyleableIds.CompoundButton_buttonCompat)) {
                int resourceId = typedArray.getResourceId(StyleableIds.CompoundButton_buttonCompat, 0);
                if (resourceId != 0) {
                    try {
                        compoundButton.setButtonDrawable(
                                AppCompatResources.getDrawable(compoundButton.getContext(), resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException ignored) {
                        // Fallthrough to button drawable.
                    }
                }
            }

            // android:button is used only when buttonCompat was absent, had a zero id or failed to
            // load, so at most one drawable wins.
            if (!buttonDrawableLoaded && typedArray.hasValue(StyleableIds.CompoundButton_android_button)) {
                int resourceId = typedArray.getResourceId(StyleableIds.CompoundButton_android_button, 0);
                if (resourceId != 0) {
                    compoundButton.setButtonDrawable(
                            AppCompatResources.getDrawable(compoundButton.getContext(), resourceId));
                }
            }

            if (typedArray.hasValue(StyleableIds.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(
                        compoundButton, a.getColorStateList(StyleableIds.CompoundButton_buttonTint));
            }
            if (typedArray.hasValue(StyleableIds.CompoundButton_buttonTintMode)) {
                // The enum value is read with -1 as its default, and parseTintMode gets null as
                // the fallback for values it does not map.
                CompoundButtonCompat.setButtonTintMode(
                        compoundButton,
                        DrawableUtils.parseTintMode(typedArray.getInt(StyleableIds.CompoundButton_buttonTintMode, -1), null));
            }
        } finally {
            // Recycled in finally, so the typed array is released even if a drawable or color
            // lookup throws.
            a.recycle();
        }
    }

}
