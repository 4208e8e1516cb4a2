package com.opera.android;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/**
 * The app theme for the stored dark mode choice (0 follows the system, 1 light, 2 dark) and the
 * window colours that go with it.
 */
public final class ThemeUtils {
    /** The colour of the app's entry in the list of recent tasks. */
    public static final int TASK_COLOR = 0xFF1A73E8;
    /** Whether a window has been given the theme's colours yet. */
    public static boolean initialized;

    private ThemeUtils() {
    }

    @StyleRes
    public static int getThemeResId(int darkMode) {
        boolean dark = darkMode == 2;
        if (darkMode == 0) {
            int night = App.appContext.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            dark = night == Configuration.UI_MODE_NIGHT_YES;
        }
        return dark ? R.style.NewsAppTheme_Dark : R.style.NewsAppTheme;
    }

    /** Paints the window background and the status bar in the theme's colours. */
    public static void applyWindowColors(@NonNull Activity activity, @NonNull Resources.Theme theme) {
        TypedArray a = theme.obtainStyledAttributes(new int[] {
                android.R.attr.colorBackground, android.R.attr.colorPrimaryDark });
        try {
            Window window = activity.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(a.getColor(0, Color.WHITE)));
            window.setStatusBarColor(a.getColor(1, TASK_COLOR));
        } finally {
            a.recycle();
        }
        initialized = true;
    }
}
