package com.opera.android;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Keeps an action bar without a background of its own on the theme's background when the theme changes.
 */
public final class ActionBarThemeListener implements ThemeManager.ThemeListener {
    @NonNull
    public final FragmentActionBar actionBar;
    @NonNull
    public final View view;

    public ActionBarThemeListener(@NonNull FragmentActionBar actionBar, @NonNull View view) {
        this.actionBar = actionBar;
        this.view = view;
    }

    @Override
    public void onThemeChanged() {
        if (!actionBar.hasBackground && actionBar.view == view) {
            actionBar.applyDefaultBackground();
        }
    }
}
