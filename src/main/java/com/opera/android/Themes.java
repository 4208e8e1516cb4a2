package com.opera.android;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Colours of the applied theme, and the observer that a themed view keeps in its theme listener tag.
 */
public final class Themes {
    /** The theme's background colour, set by ThemeManager.apply. */
    public static int backgroundColor = ThemeManager.cardBackgroundColor;
    /** The theme's secondary colour, set by ThemeManager.apply. */
    public static int secondaryColor = ThemeManager.themeColor;

    private Themes() {
    }

    /** Posted on EventDispatcher2 each time ThemeManager.apply has read the theme. */
    public static final class Applied {
    }

    /** Restyles its view when ThemeRefresher walks the view tree after a theme change. */
    public abstract static class ThemeObserver implements ThemeManager.ThemeListener {
        public final View view;

        public ThemeObserver(@NonNull View view) {
            this.view = view;
        }

        public abstract void onThemeChanged(View view);

        @Override
        public final void onThemeChanged() {
            onThemeChanged(view);
        }
    }
}
