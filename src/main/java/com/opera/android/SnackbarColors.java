package com.opera.android;

import android.graphics.Color;

/**
 * Action text colours of the snackbar: the theme's accent on the light style, a light tint of it on
 * the dark style.
 */
public final class SnackbarColors {
    public static final int textOnLight = ThemeManager.accentColor;
    public static final int textOnDark = Color.rgb(
            (Color.red(textOnLight) + 255 * 2) / 3,
            (Color.green(textOnLight) + 255 * 2) / 3,
            (Color.blue(textOnLight) + 255 * 2) / 3);

    private SnackbarColors() {
    }
}
