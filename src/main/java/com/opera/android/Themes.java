package com.opera.android;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The event of an applied theme, and the observer that a themed view keeps in its theme listener tag.
 */
public final class Themes {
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
