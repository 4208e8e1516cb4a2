package com.opera.android;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.ViewIds;

/**
 * The app's current theme: whether it is dark and the colours that views take from it. apply()
 * reads them from a context's configuration and theme, and tells views and subscribers that the
 * theme changed.
 */
public final class ThemeManager {
    public static boolean isDarkTheme;
    public static int accentColor = Color.parseColor("#1A73E8");
    public static int themeColor = accentColor;
    public static int cardBackgroundColor = Color.WHITE;

    private ThemeManager() {
    }

    /** A view or helper that restyles itself when the theme changes. */
    public interface ThemeListener {
        void onThemeChanged();
    }

    /** Posted on EventDispatcher2 after the theme changed. */
    public static final class Changed {
        public final boolean dark;

        public Changed(boolean dark) {
            this.dark = dark;
        }
    }

    /** Keeps the listener on the view, so that a theme change reaches it with the view's tree. */
    public static void registerListener(@NonNull View view, @NonNull ThemeListener listener) {
        view.setTag(ViewIds.theme_listener_tag_key, listener);
    }

    /**
     * Reads the theme from the context: dark when the configuration is in night mode, colours from
     * the theme's colorAccent, colorPrimary and colorBackground. Posts Changed when the dark flag
     * changed.
     */
    public static void apply(@NonNull Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean dark = night == Configuration.UI_MODE_NIGHT_YES;
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {
                android.R.attr.colorAccent, android.R.attr.colorPrimary, android.R.attr.colorBackground });
        try {
            accentColor = a.getColor(0, accentColor);
            themeColor = a.getColor(1, accentColor);
            cardBackgroundColor = a.getColor(2, dark ? Color.BLACK : Color.WHITE);
        } finally {
            a.recycle();
        }
        EventDispatcher2.post(new Themes.Applied());
        if (dark != isDarkTheme) {
            isDarkTheme = dark;
            EventDispatcher2.post(new Changed(dark));
        }
    }
}
