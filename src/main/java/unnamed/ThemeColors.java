package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Theme color utilities.
 */
public final class ThemeColors {

    /**
     * Each thread keeps one TypedValue, which getDisabledThemeColor reuses so repeated calls do
     * not allocate.
     */
    public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();

    /**
     * A negative attribute id matches when that state is absent, so this set means "not enabled".
     */
    public static final int[] stateDisabled = new int[] {-android.R.attr.state_enabled};
    public static final int[] stateFocused = new int[] {android.R.attr.state_focused};
    public static final int[] stateActivated = new int[] {android.R.attr.state_activated};
    public static final int[] statePressed = new int[] {android.R.attr.state_pressed};
    public static final int[] stateChecked = new int[] {android.R.attr.state_checked};
    public static final int[] stateSelected = new int[] {android.R.attr.state_selected};
    /**
     * An empty state set matches any state. In a ColorStateList it works as the fallback entry.
     */
    public static final int[] stateEmpty = new int[0];
    /**
     * One-element attribute array shared by getThemeColor and getThemeColorStateList. Each call
     * overwrites it before reading.
     */
    public static final int[] attrBuffer = new int[1];

    /**
     * Returns ColorStateList containing pressed/focused state color.
     * @param normal Normal state color.
     * @param active Active (pressed/focused) state color.
     */
    public static ColorStateList createColorStateList(int normal, int active) {
        // ColorStateList uses the first entry that matches, so focused wins over pressed. The
        // empty set must stay last, or it would hide both.
        int[][] states = new int[3][];
        int[] colors = new int[3];

        states[0] = stateFocused;
        colors[0] = active;

        states[1] = statePressed;
        colors[1] = active;

        states[2] = stateEmpty;
        colors[2] = normal;

        return new ColorStateList(states, colors);
    }

    /**
     * Returns the disabled-state color for {@code themeAttr}: the disabled color of its
     * ColorStateList when that list is stateful, otherwise the theme color with
     * android:disabledAlpha applied.
     */
    public static int getDisabledThemeColor(int themeAttr, Context context) {
        ColorStateList colorStateList = getThemeColorStateList(themeAttr, context);
        // A stateful list supplies its own disabled color. Its default color is used when no entry
        // matches the disabled set.
        if (colorStateList != null && colorStateList.isStateful()) {
            return colorStateList.getColorForState(stateDisabled, colorStateList.getDefaultColor());
        }
        TypedValue alphaTypedValue = typedValueHolder.get();
        if (alphaTypedValue == null) {
            alphaTypedValue = new TypedValue();
            typedValueHolder.set(alphaTypedValue);
        }
        float disabledAlpha;
        // With resolveRefs set to true, references are followed to the final float value.
        context.getTheme()
                .resolveAttribute(android.R.attr.disabledAlpha, alphaTypedValue, true);
        disabledAlpha = alphaTypedValue.getFloat();
        return getColorWithAlpha(context, themeAttr, disabledAlpha);
    }

    /**
     * Returns the color value represented by the specified {@code themeAttr}.
     * See {@link TypedArray#getColor} for more.
     */
    public static int getThemeColor(int themeAttr, Context context) {
        attrBuffer[0] = themeAttr;
        TypedArray a = context.obtainStyledAttributes(null, attrBuffer);
        try {
            // Returns 0, which is transparent, when the attribute is missing.
            return a.getColor(0, 0);
        } finally {
            // Recycled in finally so the TypedArray goes back to the pool even if the read throws.
            a.recycle();
        }
    }

    /**
     * Returns the theme color with its alpha multiplied by the given alpha.
     *
     * @param alpha The alpha to multiply
     * @return The new color
     */
    public static int getColorWithAlpha(Context context, int themeAttr, float alpha) {
        int color = getThemeColor(themeAttr, context);
        // Scales the existing alpha. For example, alpha 255 with a factor of 0.5 gives
        // round(127.5) = 128.
        return Colors.withAlpha(color, Math.round(Color.alpha(color) * alpha));
    }

    /**
     * Returns the ColorStateList represented by the specified {@code themeAttr}.
     * See {@link TypedArray#getColorStateList} for more.
     */
    public static ColorStateList getThemeColorStateList(int themeAttr, Context context) {
        attrBuffer[0] = themeAttr;
        TypedArray a = context.obtainStyledAttributes(null, attrBuffer);
        try {
            // Returns null when the theme does not define the attribute; getDisabledThemeColor
            // checks for this.
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
}
