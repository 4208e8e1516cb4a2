/*
 * Static helpers that read colours from the current theme and check that an AppCompat theme is in
 * use. The colour helpers share one static one-element attribute array and one per-thread
 * TypedValue, so repeated calls reuse them, and every TypedArray obtained is recycled in a finally
 * block. getDisabledThemeColor builds on the other two: it prefers a stateful colour list's
 * disabled colour and otherwise derives one from the plain colour's alpha.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThemeUtils {
    public static final int[] CHECKED_STATE_SET = {16842912};
    public static final int[] DISABLED_STATE_SET = {-16842910};
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] FOCUSED_STATE_SET = {16842908};
    public static final int[] PRESSED_STATE_SET = {16842919};
    public static final int[] TEMP_ARRAY = new int[1];
    /**
     * Each thread gets its own TypedValue, created on first use in getDisabledThemeColor.
     */
    public static final ThreadLocal<TypedValue> tlTypedValue = new ThreadLocal<>();

    public static void checkAppCompatTheme(@NonNull Context context, @NonNull View view) {
        boolean notAppCompatTheme;
        TypedArray attributes = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            // Only logs an error when the AppCompat attribute is absent; nothing is thrown and the
            // caller continues.
            if (attributes.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                notAppCompatTheme = false;
            } else {
                notAppCompatTheme = true;
            }
            if (notAppCompatTheme) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            attributes.recycle();
        }
    }

    public static int getDisabledThemeColor(int attr, @NonNull Context context) {
        ColorStateList themeAttrColorStateList = getThemeAttrColorStateList(attr, context);
        // A missing or stateless colour list takes the alpha path. A stateful one is asked for its
        // disabled colour and falls back to its default colour.
        if (themeAttrColorStateList == null || !themeAttrColorStateList.isStateful()) {
            ThreadLocal<TypedValue> threadLocal = tlTypedValue;
            TypedValue typedValue = threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            // The resolved attribute is read as a float that scales the colour's alpha: alpha 255
            // with a factor of 0.5 gives round(127.5) = 128.
            context.getTheme().resolveAttribute(16842803, typedValue, true);
            float disabledAlpha = typedValue.getFloat();
            int themeAttrColor = getThemeAttrColor(attr, context);
            return Colors.withAlpha(themeAttrColor, Math.round(((float) Color.alpha(themeAttrColor)) * disabledAlpha));
        }
        return themeAttrColorStateList.getColorForState(DISABLED_STATE_SET, themeAttrColorStateList.getDefaultColor());
    }

    public static int getThemeAttrColor(int attr, @NonNull Context context) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = attr;
        TypedArray attributes = context.obtainStyledAttributes(null, attrs);
        try {
            // A missing attribute gives 0.
            return attributes.getColor(0, 0);
        } finally {
            attributes.recycle();
        }
    }

    @Nullable
    public static ColorStateList getThemeAttrColorStateList(int attr, @NonNull Context context) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = attr;
        TypedArray attributes = context.obtainStyledAttributes(null, attrs);
        try {
            // A resource id is tried first through ContextColors. If that gives no list, the
            // attribute's own colour list is returned, which can be null.
            if (attributes.hasValue(0)) {
                int resourceId = attributes.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList colorStateList = ContextColors.getColorStateList(context, resourceId);
                    if (colorStateList != null) {
                        return colorStateList;
                    }
                }
            }
            return attributes.getColorStateList(0);
        } finally {
            attributes.recycle();
        }
    }
}
