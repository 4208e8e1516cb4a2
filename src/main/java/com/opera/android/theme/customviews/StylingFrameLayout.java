package com.opera.android.theme.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.opera.android.ThemeManager;
import com.opera.android.custom_views.StylingView;

/**
 * A FrameLayout that adds the dark-theme drawable state, so its background follows the theme.
 */
public class StylingFrameLayout extends FrameLayout implements ThemeManager.ThemeListener {
    public StylingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onThemeChanged() {
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (isInEditMode() || !ThemeManager.isDarkTheme) {
            return super.onCreateDrawableState(extraSpace);
        }
        return mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), StylingView.darkThemeState);
    }
}
