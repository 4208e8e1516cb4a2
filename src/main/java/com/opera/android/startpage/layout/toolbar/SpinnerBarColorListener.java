package com.opera.android.startpage.layout.toolbar;

import androidx.annotation.NonNull;

import com.opera.android.ThemeManager;
import com.opera.android.custom_views.PullSpinner;

/**
 * Keeps a spinner's bar in the theme's accent colour when the theme changes.
 */
public final class SpinnerBarColorListener implements ThemeManager.ThemeListener {
    @NonNull
    public final PullSpinner spinner;

    public SpinnerBarColorListener(@NonNull PullSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onThemeChanged() {
        spinner.setBarColor(ThemeManager.accentColor);
    }
}
