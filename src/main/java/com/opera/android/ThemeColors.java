package com.opera.android;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.NonNull;

import unnamed.RippleTheme;

/**
 * The theme colours the app's views are tinted with: the accent of the app theme, the tint of
 * popups, and the ripple colour per RippleTheme.Shade (indexed by its ordinal).
 */
public final class ThemeColors {
    /** A view whose tint follows these colours. */
    public interface TintListener {
        void updateTint();
    }

    public static final int accentColor =
            unnamed.ThemeColors.getThemeColor(android.R.attr.colorAccent, App.appContext);
    /** Popups are tinted in the accent colour. */
    public static final int tintColor = accentColor;
    @NonNull
    public static final ColorStateList[] rippleColors = new ColorStateList[RippleTheme.Shade.values().length];

    static {
        rippleColors[RippleTheme.Shade.LIGHT.ordinal()] = ColorStateList.valueOf(Color.argb(61, 255, 255, 255));
        rippleColors[RippleTheme.Shade.DARK.ordinal()] = ColorStateList.valueOf(Color.argb(31, 0, 0, 0));
    }

    private ThemeColors() {
    }
}
